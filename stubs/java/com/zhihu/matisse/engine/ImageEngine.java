/* Stand-in for the Matisse library's ImageEngine (stubs/): the interface the picker would load
 * thumbnails through. The platform picker draws its own, so it has no members. */
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
