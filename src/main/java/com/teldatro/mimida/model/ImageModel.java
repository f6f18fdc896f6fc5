package com.teldatro.mimida.model;

import android.graphics.drawable.Drawable;

/**
 * A category of the emoji keyboard: its icon, its name and whether it is the chosen one.
 */
public class ImageModel {
    public Drawable icon;
    public String flag;
    public boolean isSelected;
}
