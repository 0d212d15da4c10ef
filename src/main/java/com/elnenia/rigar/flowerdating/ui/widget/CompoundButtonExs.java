/*
 * Builds a block of checkboxes or radio buttons from a list of SelectionItem objects and tracks
 * which item is selected. populate must run first. It creates one button per item and tags each
 * button with its item. It places the buttons in a RadioGroup, either in one row or in rows of a
 * given width, and stores buttons and items in matching order. onCheckedChanged is the listener on
 * every button, and it relies on that order to map a checked radio button back to its item and
 * uncheck the rest.
 */
package com.elnenia.rigar.flowerdating.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.elnenia.rigar.flowerdating.entity.SelectionItem;

import java.util.ArrayList;
import java.util.List;

public class CompoundButtonExs extends LinearLayout implements CompoundButton.OnCheckedChangeListener{
    /**
     * Only radio and checkbox make populate build anything; any other value leaves the view empty
     * and buttons null.
     */
    public enum Column_type {Date, text, select, checkbox, textarea, radio, hidden, file, NULL};

    private Column_type columnType = Column_type.NULL;

    List<CompoundButton> buttons = null;
    private List<SelectionItem> items;
    private SelectionItem selectedItem;

    public static int defaultValue = 1;


    public CompoundButtonExs(Context context) {
        super(context);
    }

    public CompoundButtonExs(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompoundButtonExs(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * column is the number of buttons per row. When the list fits in one row, the buttons go
     * straight into a horizontal RadioGroup; otherwise the group is vertical and holds horizontal
     * rows of buttons.
     */
    public void populate(Context context, List<SelectionItem> items, Column_type type, int column) {
        columnType = type;

        if (columnType == Column_type.radio ||
                columnType == Column_type.checkbox) {
            buttons = new ArrayList<CompoundButton>();

            if (items != null && items.size() > 0) {
                // init param and style
                LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

                // Wrap-content params shared by every button created below.
                RadioGroup.LayoutParams lp2 = new RadioGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

                RadioGroup topRadioGroup = new RadioGroup(context);
                topRadioGroup.setLayoutParams(lp1);

                // Example: 3 items with column 4 give a single row of 3 buttons.
                if (items.size() <= column) {
                    topRadioGroup.setOrientation(LinearLayout.HORIZONTAL);
                    for (int i = 0; i < items.size(); i++) {
                        SelectionItem item = items.get(i);
                        if (columnType == Column_type.checkbox) {
                            CheckBox checkBox = new CheckBox(context);
                            checkBox.setText(item.getName());
                            checkBox.setLayoutParams(lp2);
                            checkBox.setTag(item);
                            // The initial check state is set before the listener is attached, so
                            // building the buttons does not run onCheckedChanged.
                            checkBox.setChecked(item.isCheck());
                            checkBox.setOnCheckedChangeListener(this);
                            topRadioGroup.addView(checkBox);
                            buttons.add(checkBox);
                        } else {
                            RadioButton rb = new RadioButton(context);
                            rb.setText(item.getName());
                            rb.setLayoutParams(lp2);
                            rb.setTag(item);
                            rb.setChecked(item.isCheck());
                            rb.setOnCheckedChangeListener(this);
                            topRadioGroup.addView(rb);
                            buttons.add(rb);
                        }
                    }
                } else {

                    topRadioGroup.setOrientation(LinearLayout.VERTICAL);

                    LinearLayout tmpLayout = null;
                    for (int i = 0; i < items.size(); i++) {
                        // A new row starts at every multiple of column; with 5 items and column 2,
                        // rows start at i = 0, 2 and 4 and hold 2, 2 and 1 buttons.
                        if (i % column == 0) {
                            tmpLayout = new LinearLayout(context);
                            tmpLayout.setLayoutParams(lp1);
                            tmpLayout.setOrientation(LinearLayout.HORIZONTAL);
                            topRadioGroup.addView(tmpLayout);
                        }

                        SelectionItem item = items.get(i);

                        if (columnType == Column_type.checkbox) {
                            CheckBox checkBox = new CheckBox(context);
                            checkBox.setText(item.getName());
                            checkBox.setLayoutParams(lp2);
                            checkBox.setTag(item);

                            checkBox.setChecked(item.isCheck());
                            checkBox.setOnCheckedChangeListener(this);
                            // Buttons here sit in a nested row rather than directly in the
                            // RadioGroup, so in radio mode only one stays checked because
                            // onCheckedChanged unchecks the others.
                            tmpLayout.addView(checkBox);
                            buttons.add(checkBox);
                        } else {
                            RadioButton rb = new RadioButton(context);
                            rb.setText(item.getName());
                            rb.setLayoutParams(lp2);
                            rb.setTag(item);

                            rb.setChecked(item.isCheck());
                            rb.setOnCheckedChangeListener(this);
                            tmpLayout.addView(rb);
                            buttons.add(rb);
                        }
                    }
                }
                addView(topRadioGroup);
            }

            // Kept so that button index j and item index j refer to the same entry, which
            // onCheckedChanged depends on.
            this.items = items;
            // Selection is forced to the first item after each button has taken its own isCheck
            // state. In radio mode, checking button 0 runs onCheckedChanged, which unchecks the
            // others. With no items there is nothing to select.
            if (items != null && items.size() > 0) {
                this.selectedItem = items.get(0);
                buttons.get(0).setChecked(true);
            }
        }
    }

    /**
     * Buttons in item order; null until populate runs with radio or checkbox.
     */
    public List<CompoundButton> getCompoundButton() {
        return buttons;
    }

    public SelectionItem getSelectedItem() {
        return selectedItem;
    }

    /**
     * Index of the selected item in the populated list, or -1 when selectedItem is null, as after
     * an empty list.
     */
    public int getSelectedPosition() {
        return items.indexOf(selectedItem);
    }

    /**
     * Only a check in radio mode does anything: every other button is unchecked, and the item at
     * the checked button's index becomes selectedItem. Those unchecks call back here with
     * isChecked false and are ignored. In checkbox mode the selection stays where populate set it.
     */
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (columnType == Column_type.radio) {
                for (int j=0; j<buttons.size(); j++) {
                    CompoundButton cb = buttons.get(j);
                    if (!cb.equals(buttonView)) {
                        cb.setChecked(false);
                    } else {
                        selectedItem = items.get(j);
                    }
                }
            }
        }
    }
}
