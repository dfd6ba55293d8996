/*
 * Holds one administrative area read from a JSON object; parentId stores another area's id, so a
 * set of these forms a tree by level.
 */
package com.sylatia.revenue.entity;

import org.json.JSONObject;

/**
 * 行政区域：省(1)、市(2)、区县(3)
 */
public class Area {
    private String id;
    private String parentId;
    private int level;
    private String areaName;

    /**
     * Reads with opt* lookups, so a missing key gives an empty string, or a level of 0, instead of
     * an exception.
     */
    public Area(JSONObject json) {
        id = json.optString("id");
        parentId = json.optString("parentId");
        level = json.optInt("level");
        areaName = json.optString("areaName");
    }

    public String getId() {
        return id;
    }

    public String getParentId() {
        return parentId;
    }

    public int getLevel() {
        return level;
    }

    public String getAreaName() {
        return areaName;
    }
}
