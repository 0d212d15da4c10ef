/*
 * Groups an int id, a name and a list of PictureAttrEntity objects into one object. The object is
 * built through its single constructor, and each field can then be read or replaced on its own.
 */
package com.elnenia.rigar.flowerdating.entity;

import java.util.List;

/**
 *
 *       档案商店实体类
 */

public class StoreDetailEntity {

    private int id;
    private String name;
    private  List<PictureAttrEntity>  pictureAttrEntityList;


    /**
     * This is the only constructor, so every caller supplies all three values up front. The list
     * is kept by reference, not copied.
     */
    public StoreDetailEntity(int id, String name, List<PictureAttrEntity> pictureAttrEntityList) {
        this.id = id;
        this.name = name;
        this.pictureAttrEntityList = pictureAttrEntityList;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<PictureAttrEntity> getPictureAttrEntityList() {
        return pictureAttrEntityList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPictureAttrEntityList(List<PictureAttrEntity> pictureAttrEntityList) {
        this.pictureAttrEntityList = pictureAttrEntityList;
    }

}
