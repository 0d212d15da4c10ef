/*
 * Describes one product specification as a title plus a list of option strings, and converts those
 * options into an indexed list of SelectionItem objects for selection.
 */
package com.elnenia.rigar.flowerdating.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品规格
 */
public class Specification {

    /**
     * The values 0 and 1 match the meaning of Product.hasSpecification: 0 for no specification and
     * 1 for a specification.
     */
    public static final int NOT_HAVE_SEPECFICATION = 0;
    public static final int HAVE_SPECIFICATION = 1;
    /**
     * 标题
     */
    public String specification_title;
    /**
     * 规格清单
     */
    public List<String> specification_content;

    public List<String> getSpecification_content() {
        return specification_content;
    }

    public String getSpecification_title() {
        return specification_title;
    }

    public void setSpecification_content(List<String> specification_content) {
        this.specification_content = specification_content;
    }

    public void setSpecification_title(String specification_title) {
        this.specification_title = specification_title;
    }


    /**
     * Returns null, not an empty list, when the specification is null or its content is null or
     * empty. Otherwise it builds one item per entry, in list order, using the index as the id
     * string. For example, content ["Red","Pink"] gives ("0","Red","") and ("1","Pink","").
     */
    public static List<SelectionItem> speciToSelection(Specification specification) {
        if (specification == null || specification.getSpecification_content() == null || specification.getSpecification_content().size() == 0) {
            return null;
        } else {
            List<SelectionItem> selectionItemList = new ArrayList<>();

            int size = specification.getSpecification_content().size();
            for (int i = 0; i < size; i++)
                selectionItemList.add(new SelectionItem(i + "", specification.getSpecification_content().get(i),
                        ""));

            return selectionItemList;

        }

    }
}
