/*
 * Shows a filter panel for the driver list: tag categories built from a DriverActionBean, plus two
 * TextSeekBar rows for distance level and location-time level taken from SearchDriverEnums.
 * setFilterData must run before any button is tapped, since it stores the levels, the action bean
 * and the callback the buttons read. Each seek bar's callback writes the chosen level back into
 * the distanceLevel or locTimeLevel field. Tag selection lives on each TagCategoryView's TagsBean
 * list. OK gathers the selected tag ids and the two levels into a FilterParams and hands it to the
 * callback. Reset clears the tags and restores the levels stored in DriverListRepository.
 */
package com.solnorix.phantom.plugin.driverbusiness.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnorix.admin.commons.listener.OnViewClickListener;
import com.solnorix.admin.commons.callback.Result;
import com.solnorix.phantom.plugin.driverbusiness.R;
import com.solnorix.phantom.plugin.driverbusiness.activity.driverlist.DriverListRepository;
import com.solnorix.phantom.plugin.driverbusiness.entity.DriverActionBean;
import com.solnorix.phantom.plugin.driverbusiness.entity.DriverActionBean.CategoriesBean;
import com.solnorix.phantom.plugin.driverbusiness.entity.SearchDriverEnums;
import com.solnorix.phantom.plugin.driverbusiness.entity.SearchDriverEnums.LevelBean;
import com.solnorix.phantom.plugin.driverbusiness.entity.TagsBean;
import com.solnorix.phantom.plugin.driverbusiness.helper.ResultCallback;
import com.solnorix.utils.collections.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class DriverFilterView extends LinearLayout {

    /**
     * Result handed to the caller on OK: the action id, the selected tag ids joined by commas, and
     * the two chosen level values (LevelBean.lv, not list indexes).
     */
    public static class FilterParams {
        public int actionId;
        public String tagIds;
        public int distanceLevel;
        public int locTimeLevel;
    }

    private LinearLayout tagContainer;
    private DriverActionBean driverActionBean;
    private TextView okButton;
    private TextView resetButton;

    private TextView distanceLabel;
    private TextView locTimeLabel;

    private TextSeekBar distanceSeekBar;
    private TextSeekBar locTimeSeekBar;

    private Context context;

    private SearchDriverEnums enums;
    private List<LevelBean> distanceLevels;
    private List<LevelBean> locTimeLevels;
    /**
     * Current level values, not indexes; seeded by setFilterData and overwritten whenever a seek
     * bar option becomes checked.
     */
    private int distanceLevel;
    private int locTimeLevel;
    private com.solnorix.admin.commons.callback.ResultCallback<FilterParams> filterCallback;

    public DriverFilterView(Context context) {
        this(context, null);
    }

    public DriverFilterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.popup_driver_filter, this, true);
        distanceLabel = findViewById(R.id.tv_label_distance);
        locTimeLabel = findViewById(R.id.tv_label_loc_time);
        distanceSeekBar = findViewById(R.id.text_seekbar_distance);
        resetButton = findViewById(R.id.tv_reset);
        okButton = findViewById(R.id.tv_ok);
        tagContainer = findViewById(R.id.ll_tag_category);
        locTimeSeekBar = findViewById(R.id.text_seekbar_loctime);
        bindListeners();
    }

    /**
     * Order matters: enums and the two levels must be stored before updateLevelViews, which looks
     * them up to pick the initially checked option. actionBean must be non-null, because
     * setActionBean reads its categories.
     */
    public void setFilterData(DriverActionBean actionBean, SearchDriverEnums enums, int distanceLevel, int locTimeLevel, com.solnorix.admin.commons.callback.ResultCallback<FilterParams> callback) {
        this.enums = enums;
        this.distanceLevel = distanceLevel;
        this.locTimeLevel = locTimeLevel;
        setActionBean(actionBean);
        updateLevelViews();

        this.filterCallback = callback;
    }

    public void setActionBean(DriverActionBean actionBean) {
        this.driverActionBean = actionBean;

        List<CategoriesBean> categories = actionBean.categories;
        // Old category views are dropped so a repeated call does not stack a second set of tags.
        tagContainer.removeAllViews();
        if (!CollectionUtils.isEmpty(categories)) {
            // One LayoutParams instance is shared by every category view, giving each the same
            // 16dp top margin.
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_16);
            for (CategoriesBean category : categories) {
                TagCategoryView view = new TagCategoryView(context);
                view.setActionCategory(category);
                // Each category starts with nothing selected, whatever the beans' selected flags
                // held.
                view.clearSelection();
                tagContainer.addView(view, params);
            }
        }
    }

    private void bindListeners() {
        okButton.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Assumes every child of tagContainer is a TagCategoryView, which holds as long as
                // setActionBean is the only code that adds views to it.
                int count = tagContainer.getChildCount();
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < count; i++) {
                    TagCategoryView child = (TagCategoryView) tagContainer.getChildAt(i);
                    List<TagsBean> tags = child.getTagsBeans();
                    for (TagsBean item : tags) {
                        if (item.selected) {
                            sb.append(item.id).append(',');
                        }
                    }

                }

                FilterParams params = new FilterParams();
                // Drops the trailing comma: "3,7," becomes "3,7" and "5," becomes "5". With no
                // selection the buffer is empty and "" is sent.
                params.tagIds = sb.length() > 1 ? sb.substring(0, sb.length() - 1) : sb.toString();
                // Needs setFilterData (or setActionBean) to have run, since the action id comes
                // from the stored bean.
                params.actionId = driverActionBean.id;
                params.distanceLevel = distanceLevel;
                params.locTimeLevel = locTimeLevel;
                Result<FilterParams> wrapper = new Result<>(true, params);
                filterCallback.onResult(wrapper);
            }
        });

        resetButton.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                int count = tagContainer.getChildCount();
                for (int i = 0; i < count; i++) {
                    TagCategoryView child = (TagCategoryView) tagContainer.getChildAt(i);
                    child.clearSelection();
                }

                // Levels go back to the values held by the repository, not to the ones passed to
                // setFilterData.
                distanceLevel = DriverListRepository.getInstance().getDistanceLevel();
                locTimeLevel = DriverListRepository.getInstance().getLocTimeLevel();

                // Starts at -1, so if no location-time level matches, setDefaultSelected gets no
                // child and leaves the current option checked. The distance loop below starts at 0
                // and falls back to the first option. In both loops the last matching index wins.
                int selectIndex = -1;
                for (int i = 0; locTimeLevels != null && i < locTimeLevels.size(); i++) {
                    LevelBean item = locTimeLevels.get(i);
                    if (locTimeLevel == item.lv) {
                        selectIndex = i;
                    }
                }
                // Checking a different option fires that seek bar's callback, which writes the
                // same lv back into locTimeLevel.
                locTimeSeekBar.setDefaultSelected(selectIndex);
                selectIndex = 0;
                for (int i = 0; distanceLevels != null && i < distanceLevels.size(); i++) {
                    LevelBean item = distanceLevels.get(i);
                    if (distanceLevel == item.lv) {
                        selectIndex = i;
                    }
                }
                distanceSeekBar.setDefaultSelected(selectIndex);
            }
        });
    }

    private void updateLevelViews() {
        // With no enums both level rows are hidden, and OK still reports whatever levels
        // setFilterData passed in.
        if (enums == null) {
            distanceLabel.setVisibility(GONE);
            distanceSeekBar.setVisibility(GONE);
            locTimeLabel.setVisibility(GONE);
            locTimeSeekBar.setVisibility(GONE);
        } else {
            // update distance levels
            distanceLevels = enums.distanceLevel;
            locTimeLevels = enums.locTimeLevel;
            if (CollectionUtils.isEmpty(distanceLevels)) {
                distanceLabel.setVisibility(GONE);
                distanceSeekBar.setVisibility(GONE);
            } else {
                // Falls back to the first option when the stored level is absent. For lv values
                // 1,2,3 and distanceLevel 5, index 0 is checked, and its callback then sets
                // distanceLevel to 1.
                int selectIndex = 0;
                List<String> list = new ArrayList<>();
                for (int i = 0; i < distanceLevels.size(); i++) {
                    LevelBean levelBean = distanceLevels.get(i);
                    list.add(levelBean.desc);
                    if (distanceLevel == levelBean.lv) {
                        selectIndex = i;
                    }
                }

                // setItems must come before setDefaultSelected, because the radio buttons and the
                // callback it fires only exist once the items are added.
                distanceSeekBar.setItems(list, new ResultCallback<Integer>() {
                    @Override
                    public void onResult(Integer result) {
                        // The seek bar reports a position, which is mapped back to that level's
                        // lv.
                        LevelBean item = distanceLevels.get(result);
                        distanceLevel = item.lv;
                    }
                });
                distanceSeekBar.setDefaultSelected(selectIndex);
            }

            if (CollectionUtils.isEmpty(locTimeLevels)) {
                locTimeLabel.setVisibility(GONE);
                locTimeSeekBar.setVisibility(GONE);
            } else {
                List<String> list = new ArrayList<>();
                int selectIndex = 0;
                for (int i = 0;  i < locTimeLevels.size(); i++) {
                    LevelBean item = locTimeLevels.get(i);
                    list.add(item.desc);
                    if (locTimeLevel == item.lv) {
                        selectIndex = i;
                    }
                }

                locTimeSeekBar.setItems(list, new ResultCallback<Integer>() {
                    @Override
                    public void onResult(Integer result) {
                        LevelBean item = locTimeLevels.get(result);
                        locTimeLevel = item.lv;
                    }
                });
                locTimeSeekBar.setDefaultSelected(selectIndex);
            }

        }
    }
}
