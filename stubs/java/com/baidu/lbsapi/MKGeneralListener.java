// Stand-in for Baidu's MKGeneralListener: told the result of the panorama SDK's key check.
package com.baidu.lbsapi;

public interface MKGeneralListener {
    void onGetPermissionState(int state);
}
