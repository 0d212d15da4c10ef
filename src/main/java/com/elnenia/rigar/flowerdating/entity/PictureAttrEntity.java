package com.elnenia.rigar.flowerdating.entity;

/**
 * 图片属性
 */
public class PictureAttrEntity {
}
