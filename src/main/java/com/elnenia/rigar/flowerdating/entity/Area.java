/*
 * Maps a district row in the local ORMLite table "Area", keyed by areaId.
 */
package com.elnenia.rigar.flowerdating.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 区县，缓存在本地数据库供地址选择使用
 */
@DatabaseTable(tableName = "Area")
public class Area {
    /**
     * id = true makes areaId the primary key, so one id matches exactly one row.
     */
    @DatabaseField(id = true)
    private Long areaId;
    @DatabaseField
    private String areaName;

    public Long getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }
}
