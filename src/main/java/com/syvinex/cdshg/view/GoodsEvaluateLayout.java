/*
 * A horizontal row with a caption from the evaluateName XML attribute, a RatingBar and a label
 * that sums up the rating. Rating changes reported by the bar are raised to at least one and
 * rounded up to a whole star, written back to the bar, and then passed to ratingChange to pick the
 * label. setRating sets the bar and refreshes the label from code, and getRating reads the value
 * back from the bar.
 */
package com.syvinex.cdshg.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alroto.appbase.LogUtils;
import com.syvinex.cdshg.R;

public class GoodsEvaluateLayout extends LinearLayout {
    /**
     * Label texts that ratingChange chooses from, by rating range.
     */
    private static final String STATE_BAD = "差评";
    private static final String STATE_GENERAL = "中评";
    private static final String STATE_GOOD = "好评";
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.tv_evaluate_desc)
    TextView tvEvaluateDesc;

    public GoodsEvaluateLayout(Context context) {
        this(context, null);
    }

    public GoodsEvaluateLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsEvaluateLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The caption is read and the TypedArray recycled before inflating, since the array is
        // only needed for this one value.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GoodsEvaluateLayout);
        String name = a.getString(R.styleable.GoodsEvaluateLayout_evaluateName);
        a.recycle();

        inflate(context, R.layout.layout_goods_evaluate, this);
        // The @BindView fields are only set after this bind, which must follow the inflate into
        // this view, so the fields cannot be used before this point.
        ButterKnife.bind(this);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                LogUtils.d("SHG", String.format("Rating: %.2f", rating));
                if (rating < 1) {
                    rating = 1;
                }
                // Example: a drag to 0.5 is raised to 1, and a drag to 2.3 becomes 3.
                rating = (float) Math.ceil(rating);
                ratingBar.setRating(rating);

                ratingChange(rating);
            }
        });
        tvName.setText(name);
    }

    public void setRating(float rating) {
        ratingBar.setRating(rating);
        ratingChange(rating);
    }

    /**
     * Ranges: up to 2 gives STATE_BAD, above 2 and below 4 gives STATE_GENERAL, and 4 to 5 gives
     * STATE_GOOD. For example, 3 gives general and 4 gives good. A value above 5 leaves the label
     * unchanged.
     */
    private void ratingChange(float rating) {
        if (rating <= 2) {
            tvEvaluateDesc.setText(STATE_BAD);
        } else if (rating < 4) {
            tvEvaluateDesc.setText(STATE_GENERAL);
        } else if (rating <= 5) {
            tvEvaluateDesc.setText(STATE_GOOD);
        }

    }

    public float getRating() {
        return ratingBar.getRating();
    }

}
