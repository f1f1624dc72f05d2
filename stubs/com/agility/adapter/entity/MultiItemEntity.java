// Stands in for the com.agility library (absent from every registry), written from the app's callers.
package com.agility.adapter.entity;

public interface MultiItemEntity {
    int getItemType();
}
