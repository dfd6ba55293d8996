/*
 * Holds one selectable option (integer value, title text, selected flag) and builds lists of them
 * from Gson objects. The two parseJosn overloads apply the same mapping, one over a raw ArrayList
 * and one over a JsonArray.
 */
package com.sylatia.revenue.entity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class ModuleEntity {
private int mValue;
private String mText;
private boolean isSelected;

public int getmValue() {
    return mValue;
}

public void setmValue(int mValue) {
    this.mValue = mValue;
}

public String getmText() {
    return mText;
}

public void setmText(String mText) {
    this.mText = mText;
}

public boolean isSelected() {
    return isSelected;
}

public void setSelected(boolean selected) {
    isSelected = selected;
}

/**
 * No exceptions are caught. A non-JsonObject element throws ClassCastException, and a missing
 * value, title or isSelected key makes JsonObject.get return null so the getAs call fails,
 * aborting the whole list.
 */
public static List<ModuleEntity> parseJosn(ArrayList objs) {
    List<ModuleEntity> list = new ArrayList<>();
    if (objs != null && objs.size() > 0) {
        for (int i = 0; i < objs.size(); i++) {
            JsonObject obj = (JsonObject) objs.get(i);
            ModuleEntity entity = new ModuleEntity();
            entity.setmValue(obj.get("value").getAsInt());
            entity.setmText(obj.get("title").getAsString());
            entity.setSelected(obj.get("isSelected").getAsBoolean());
            list.add(entity);
        }
    }
    return list;
}

/**
 * Same mapping and failure behaviour as the ArrayList overload; null or empty input gives an empty
 * list.
 */
public static List<ModuleEntity> parseJosn(JsonArray objs) {
    List<ModuleEntity> list = new ArrayList<>();
    if (objs != null && objs.size() > 0) {
        for (JsonElement element : objs) {
            JsonObject obj = (JsonObject) element;
            ModuleEntity entity = new ModuleEntity();
            entity.setmValue(obj.get("value").getAsInt());
            entity.setmText(obj.get("title").getAsString());
            entity.setSelected(obj.get("isSelected").getAsBoolean());
            list.add(entity);
        }
    }
    return list;
}

}
