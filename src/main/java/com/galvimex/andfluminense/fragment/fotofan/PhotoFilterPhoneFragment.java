package com.galvimex.andfluminense.fragment.fotofan;

import com.galvimex.andfluminense.R;

/**
 * Phone layout of the filter step.
 */
public class PhotoFilterPhoneFragment extends PhotoFilterFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_photo_filter_phone;
    }
}
