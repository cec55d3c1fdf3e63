package com.zl.option_lib;

/**
 * An image picked from the album.
 */
public class BaseImageEntity {
}
