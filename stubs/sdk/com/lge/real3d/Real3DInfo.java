// Stand-in for Real3DInfo of the LG Real3D SDK: the 3D mode asked of Real3D.setReal3DInfo.
package com.lge.real3d;

public class Real3DInfo {

    public Real3DInfo(boolean enable, int type, int order) {
    }
}
