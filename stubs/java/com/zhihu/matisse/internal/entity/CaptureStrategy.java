/* Stand-in for the Matisse library's CaptureStrategy (stubs/): where a camera capture would be
 * stored; kept as given, the platform picker does not read it. */
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
