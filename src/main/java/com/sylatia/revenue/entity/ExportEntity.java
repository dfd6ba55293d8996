/*
 * A data export record, with a static parser that turns a server result list into these records.
 * The parser fills the id, URL, time range, export type and creation time, and leaves selected
 * untouched.
 */
package com.sylatia.revenue.entity;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.entity.BaseEntity;
import com.sylatia.haoxilib.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据导出记录
 */
public class ExportEntity extends BaseEntity {
    private String url;
    private String beginTime;
    private String endTime;
    private int exportType;
    /**
     * Starts false; parseJson never sets it, so it changes only through setSelected.
     */
    private boolean selected;

    /**
     * Returns a new list in the order of the input; a null input gives an empty list, not null.
     */
    public static List<ExportEntity> parseJson(ArrayList list) {
        List<ExportEntity> infos = new ArrayList<>();
        if (list == null) {
            return infos;
        }
        for (Object item : list) {
            try {
                // If an item is not a HaoResult, or any lookup or conversion throws, its stack
                // trace is printed and the item is left out. The remaining items are still parsed.
                HaoResult object = (HaoResult) item;
                ExportEntity info = new ExportEntity();
                info.setId(StringUtils.toInt(object.find("id")));
                info.setUrl(StringUtils.toString(object.find("url")));
                info.setBeginTime(StringUtils.toString(object.find("beginTime")));
                info.setEndTime(StringUtils.toString(object.find("endTime")));
                info.setExportType(StringUtils.toInt(object.find("exportType")));
                // The server key is "createTime", while the base field is createdTime.
                info.setCreatedTime(StringUtils.toString(object.find("createTime")));
                infos.add(info);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return infos;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getExportType() {
        return exportType;
    }

    public void setExportType(int exportType) {
        this.exportType = exportType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
