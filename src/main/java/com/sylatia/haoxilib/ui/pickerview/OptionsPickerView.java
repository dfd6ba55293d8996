/*
 * Fills one to three NumberPicker wheels from nested option lists. options2.get(i) holds the
 * second-wheel items for first item i, and options3.get(i).get(j) holds the third-wheel items
 * under i and j. Turning a wheel refills every wheel to its right and moves them back to their
 * first entry. A requested selection is kept until setPicker builds the wheels. On confirm,
 * returnData walks the same nesting to turn wheel positions into indexes.
 */
package com.sylatia.haoxilib.ui.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.sylatia.haoxilib.ui.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * One to three linked wheels of options. Confirm passes the index chosen on each wheel, -1 for a
 * wheel that has no items.
 */
public class OptionsPickerView extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title;
        private String cancelText;
        private View.OnClickListener cancelListener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        /**
         * Replaces the cancel button's own closing of the picker.
         */
        public Builder setOnCancelClickListener(View.OnClickListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final OnOptionsSelectListener listener;
    private final NumberPicker[] pickers = new NumberPicker[3];
    private List<?> options1;
    private List<? extends List<?>> options2;
    private List<? extends List<? extends List<?>>> options3;
    /**
     * Indexes from setSelectOptions, stored unclamped; fill clamps each one when its wheel is
     * loaded.
     */
    private int[] selection = {0, 0, 0};

    private OptionsPickerView(Builder builder) {
        super(builder.context);
        listener = builder.listener;
        tvTitle.setText(builder.title);
        // Text and listener change only when given; otherwise the base class's label and dismiss
        // action stay.
        if (builder.cancelText != null) btnCancel.setText(builder.cancelText);
        if (builder.cancelListener != null) btnCancel.setOnClickListener(builder.cancelListener);
    }

    public void setPicker(List<?> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<?> options1, List<? extends List<?>> options2, List<? extends List<? extends List<?>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        // The wheel count follows the deepest non-null list. options3 alone makes three wheels
        // even when options2 is null, and then the second wheel shows one blank entry.
        int levels = options3 != null ? 3 : options2 != null ? 2 : 1;
        // Calling setPicker again drops the old wheels and their listeners before new ones are
        // added.
        wheels.removeAllViews();
        for (int i = 0; i < 3; i++) {
            pickers[i] = i < levels ? addWheel(1.6f) : null;
        }
        // Turning the first wheel refills wheels two and three at index 0; turning the second
        // refills only the third.
        pickers[0].setOnValueChangedListener((p, o, n) -> refresh(1, 0, 0));
        if (pickers[1] != null) pickers[1].setOnValueChangedListener((p, o, n) -> refresh(2, 0, 0));
        // Applies a choice stored by an earlier setSelectOptions call, or 0, 0, 0.
        setSelectOptions(selection[0], selection[1], selection[2]);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    /**
     * Callers may choose before they set the options; the choice then applies once they are set.
     */
    public void setSelectOptions(int option1, int option2, int option3) {
        selection = new int[]{option1, option2, option3};
        // Before setPicker there are no wheels, so only the stored choice changes.
        if (pickers[0] == null) return;
        fill(pickers[0], texts(options1), option1);
        // Passes the requested second and third indexes instead of the 0 that a wheel turn uses.
        refresh(1, option2, option3);
    }

    private void refresh(int level, int option2, int option3) {
        // Reads the first wheel after fill, so a clamped first index still picks matching
        // sublists.
        int o1 = pickers[0].getValue();
        if (level <= 1 && pickers[1] != null) {
            fill(pickers[1], texts(item(options2, o1)), option2);
        }
        if (pickers[2] != null) {
            List<? extends List<?>> third = item(options3, o1);
            // pickers[2] exists only with three levels, so pickers[1] exists here too. The list
            // depends on both wheels: first at 1 and second at 2 reads options3.get(1).get(2).
            fill(pickers[2], texts(item(third, pickers[1].getValue())), option3);
        }
    }

    private static <E> E item(List<E> list, int index) {
        // Returns null for a null list or an out-of-range index such as -1, so lookups down the
        // chain end in empty wheels instead of throwing.
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    private static String[] texts(List<?> items) {
        if (items == null) return new String[0];
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object o = items.get(i);
            // Items implementing IPickerViewData supply their own text; anything else goes through
            // String.valueOf, so a null item shows the text null.
            texts[i] = o instanceof IPickerViewData ? ((IPickerViewData) o).getPickerViewText() : String.valueOf(o);
        }
        return texts;
    }

    private int selected(int level, List<?> items) {
        // The blank entry that fill shows for an empty list is not a real option, so an empty or
        // null list reports -1 even though the wheel sits at 0.
        return pickers[level] == null || items == null || items.isEmpty() ? -1 : pickers[level].getValue();
    }

    @Override
    protected void returnData(View v) {
        // Nothing is reported when no listener was given or setPicker was never called.
        if (listener == null || pickers[0] == null) return;
        int o1 = selected(0, options1);
        List<?> second = item(options2, o1);
        int o2 = selected(1, second);
        List<? extends List<?>> third = item(options3, o1);
        // Example: an empty options2.get(o1) gives o2 = -1, item then returns null for the third
        // list, and o3 is -1 too.
        int o3 = selected(2, item(third, o2));
        listener.onOptionsSelect(o1, o2, o3, v);
    }
}
