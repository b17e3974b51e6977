package com.prilania.note.widget.view;

import com.zhihu.matisse.engine.ImageEngine;

/** The image picker's engine; the platform picker draws its own thumbnails, so it loads nothing. */
public class MyGlideEngine implements ImageEngine {
}
