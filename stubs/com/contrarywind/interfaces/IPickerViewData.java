/*
 * Stand-in for WheelView's IPickerViewData (com.contrarywind, not served by any registry here): the
 * text OptionsPickerView shows for an item (other items show toString()).
 */
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
