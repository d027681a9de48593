package com.drarevex.web.event;

/**
 * Posted when the server refused the session token, so the app can log in again.
 */
public class TokenEvent {
}
