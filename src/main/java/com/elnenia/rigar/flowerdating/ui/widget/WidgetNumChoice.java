/*
 * Quantity picker with a minus button, an editable number and a plus button, keeping the value
 * within minValue and maxValue. The two-argument constructor inflates the layout, shows initValue
 * and attaches separate listener objects, each holding this widget and reading or writing its
 * package-private fields. Button listeners parse the text into currentValue, long-press listeners
 * post to repeatHandler, touch listeners clear the repeat flags, and NumTextWatcher clamps typed
 * text.
 */
package com.elnenia.rigar.flowerdating.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elnenia.rigar.flowerdating.R;

public class WidgetNumChoice extends LinearLayout {

    LinearLayout numContainer;
    private ImageView decreaseButton;
    EditText numEditText;
    private ImageView addButton;
    private int initValue = 1;
    int minValue = 0;
    int maxValue = 100;

    /**
     * Set from the text by the constructor and by the button listeners before they compare it with
     * the bounds; getValue returns it as stored.
     */
    int currentValue = 0;
    // 判断长按连续点击事件的依据
    boolean isIncreasing = false;
    boolean isDecreasing = false;
    String textValue;
    /**
     * Bound to the looper of the thread that builds the widget, which receives the messages posted
     * by the long-press listeners.
     */
    Handler repeatHandler = new ChoiceHandler(this, Looper.myLooper());
    OnTextChangeListener textChangeListener;

    /**
     * This constructor inflates nothing, so the child views stay null; setters that touch
     * numEditText need the two-argument constructor.
     */
    public WidgetNumChoice(Context context) {
        super(context);
    }

    public WidgetNumChoice(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.com_widget_num_choice, this);
        numContainer = findViewById(R.id.com_widget_num_ll);
        decreaseButton = findViewById(R.id.num_decrease);
        numEditText = findViewById(R.id.num_edittext);
        addButton = findViewById(R.id.num_add);
        // The text is set before the listeners are bound, so this setText neither reaches
        // NumTextWatcher nor notifies anyone.
        numEditText.setText(String.valueOf(initValue));
        textValue = numEditText.getText().toString();
        currentValue = Integer.parseInt(textValue);
        bindListeners();
    }

    private void bindListeners() {

        decreaseButton.setOnClickListener(new SubClickListener(this));
        addButton.setOnClickListener(new AddClickListener(this));
        addButton.setOnLongClickListener(new AddLongClickListener(this));
        addButton.setOnTouchListener(new AddTouchListener(this));
        decreaseButton.setOnLongClickListener(new SubLongClickListener(this));
        decreaseButton.setOnTouchListener(new SubTouchListener(this));
        numEditText.addTextChangedListener(new NumTextWatcher(this));
        numEditText.setOnFocusChangeListener(new EditFocusListener(this));
    }


    public WidgetNumChoice setInitValue(int initValue) {
        this.initValue = initValue;
        // NumTextWatcher clamps this text to the current bounds, so call setMinValue before this.
        numEditText.setText(initValue + "");
        return this;
    }

    public WidgetNumChoice setMinValue(int minValue) {
        // The new bound applies from the next edit or button press; the text already shown is not
        // checked again.
        this.minValue = minValue;
        return this;
    }

    /**
     * 获取初始值
     *
     * @return
     */
    public int getInitValue() {
        return initValue;
    }

    /**
     * 获取最大值
     *
     * @return
     */
    public int getMaxValue() {
        return maxValue;
    }

    /**
     * 获取最小值
     *
     * @return
     */
    public int getMinValue() {
        return minValue;
    }


    /**
     * 获取当前选择的值
     *
     * @return
     */
    public int getValue() {
        return currentValue;
    }


    public void setEditTextContent(String value) {
        numEditText.setText(value);
        if (textChangeListener != null) {
            // value must be a decimal int; NumTextWatcher runs during setText, before this
            // callback.
            textChangeListener.onValueChanged(Integer.parseInt(value));
        }
    }

    /**
     * 设置完成输入的回调接口
     *
     * @param textChangeListener
     */
    public void setOnTextChangeListener(OnTextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }
}
