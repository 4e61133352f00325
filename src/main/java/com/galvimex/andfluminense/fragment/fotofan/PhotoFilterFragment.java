/*
 * Decodes the CROP picture and builds three pickers from the host's lists: filtered copies of that
 * picture, border ids and sticker layers. Each picker gets its own click listener, which is given
 * this fragment. The picture goes to the stacked preview once its frame has a size. doValidateItem
 * shows a progress dialog and runs ImageCacheSaver on a new thread; handleMessage then either
 * opens the share step or hides the dialog and shows an error. The host activity must implement
 * FotofanActivityView.
 */
package com.galvimex.andfluminense.fragment.fotofan;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.Toast;

import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.adapters.images.DrawableAdapter;
import com.galvimex.andfluminense.adapters.images.FilterAdapter;
import com.galvimex.andfluminense.adapters.images.SampledBitmapAdapter;
import com.galvimex.andfluminense.fotofan.FotofanActivityView;
import com.galvimex.andfluminense.fotofan.ImageSaver;
import com.galvimex.andfluminense.fotofan.view.FotoFanStackImageView;
import com.galvimex.andfluminense.phone.FotoFanActivity;

/**
 * Filter step: the CROP picture with a colour filter, one border and any number of stickers.
 * Next saves what the preview shows as the FILTER file. Subclasses give the layout.
 */
public abstract class PhotoFilterFragment extends Fragment implements Handler.Callback, View.OnLayoutChangeListener {

    FotoFanStackImageView mImage;
    /**
     * Bound to the looper of the thread that builds the fragment, so messages sent to it from any
     * thread run handleMessage on that looper.
     */
    Handler mHandler = new Handler(this);
    FilterAdapter mFiltersAdapter;
    DrawableAdapter mBordersAdapter;
    SampledBitmapAdapter mLayersAdapter;
    /**
     * The decoded CROP picture; both the filter thumbnails and the preview start from it.
     */
    private Bitmap mBitmap;

    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final FotofanActivityView host = (FotofanActivityView) getActivity();
        mBitmap = BitmapFactory.decodeFile(ImageSaver.getPathForPicture(getActivity(), host.getImageName(), "CROP"));
        mImage = (FotoFanStackImageView) view.findViewById(R.id.image);
        mFiltersAdapter = new FilterAdapter(host.getArrayListFilteredImage(mBitmap));
        mBordersAdapter = new DrawableAdapter(host.getArrayListBorderIds());
        mLayersAdapter = new SampledBitmapAdapter(getActivity(), host.getArrayListLayerCamera());
        setupPicker(view, R.id.filters, mFiltersAdapter, new FilterClickListener(this));
        setupPicker(view, R.id.borders, mBordersAdapter, new BorderClickListener(this));
        setupPicker(view, R.id.layers, mLayersAdapter, new LayerClickListener(this));
        // The picture is sized to its frame once that is laid out, before any sticker is added.
        view.findViewById(R.id.image_frame).addOnLayoutChangeListener(this);
    }

    /**
     * One row per picker: as many columns as items, scrolled sideways.
     */
    private void setupPicker(View view, int id, BaseAdapter adapter, AdapterView.OnItemClickListener listener) {
        final GridView grid = (GridView) view.findViewById(id);
        final int size = getResources().getDimensionPixelSize(R.dimen.fotofan_filter_image_size);
        // Example: six borders with a 100 px item size give one row of six columns set 600 px
        // wide, so the grid never wraps to a second row.
        grid.setNumColumns(adapter.getCount());
        grid.getLayoutParams().width = size * adapter.getCount();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(listener);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Unregistering first makes this run only once, so later layout passes don't hand the
        // picture to the preview again. The size passed is right minus left by bottom minus top of
        // the frame.
        v.removeOnLayoutChangeListener(this);
        mImage.setFotoFanImage(mBitmap, right - left, bottom - top);
    }

    public void doValidateItem() {
        ((FotofanActivityView) getActivity()).displayProgressDialog(R.string.progress_loading);
        // The save runs off the main thread; the dialog stays until handleMessage moves on or
        // reports an error.
        new Thread(new ImageCacheSaver(this)).start();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // A message that arrives after the fragment has left its activity is dropped without
        // touching the UI.
        if (getActivity() != null) {
            // Only what 5 with an object counts as success; any other code, or a null object, is
            // treated as a failure.
            if (msg.what == 5 && msg.obj != null) {
                ((FotofanActivityView) getActivity()).startNextActivity(FotoFanActivity.FRAGMENT_TAG_FOTOFAN_SHARE);
            } else {
                ((FotofanActivityView) getActivity()).hideProgressDialog();
                Toast.makeText(getActivity(), R.string.fotofan_error, Toast.LENGTH_SHORT).show();
            }
        }
        return true;
    }
}
