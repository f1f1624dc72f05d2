/*
 * Stand-in for ImagePicker's CropImageView (com.lzy.imagepicker, not served by any registry here):
 * only its crop frame Style is used.
 */
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style {
        RECTANGLE
    }
}
