/*
 * Contract for items a picker view shows, exposing their display text.
 */
package com.sylatia.haoxilib.ui.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
