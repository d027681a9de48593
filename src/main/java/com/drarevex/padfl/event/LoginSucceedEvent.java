package com.drarevex.padfl.event;

/**
 * 登录成功通知
 */
public class LoginSucceedEvent {
}
