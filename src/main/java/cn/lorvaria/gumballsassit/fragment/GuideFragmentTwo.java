/*
 * Shows the second tile grid from second_menu and maps taps on four of its eight tiles to a Umeng
 * event plus an activity launch. Inflation, the flip animation on API 14 and up, initView and the
 * identity-matching click callback follow the same order as in GuideFragmentOne. Three of the
 * handled tiles open NewsListPage, each with its own typeid and title, and one opens
 * ProfessionActivity. Around resume and pause only the Umeng page start and end are reported.
 */
package cn.lorvaria.gumballsassit.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.lorvaria.gumballsassit.NewsListPage;
import cn.lorvaria.gumballsassit.ProfessionActivity;
import cn.lorvaria.gumballsassit.R;
import cn.lorvaria.gumballsassit.util.ButtonClickAnimationUtil;
import cn.lorvaria.gumballsassit.util.SwitchAnimationUtil;

import com.umeng.analytics.MobclickAgent;

public class GuideFragmentTwo extends Fragment implements View.OnClickListener {
    private View secondView;
    private ImageView layoutSsbd;
    private ImageView layoutKptj;
    private ImageView layoutZych;
    private ImageView layoutYxtj;
    private ImageView layoutSldzz;
    private ImageView layoutDwdld;
    private ImageView layoutWxhl;
    private ImageView layoutTjdq;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, as in GuideFragmentOne. The flip animation below is limited
        // to API 14 and up.
        secondView = View.inflate(getActivity(), R.layout.second_menu, null);


        // Below API 14 the grid appears without the flip, and initView still runs.
        if (Build.VERSION.SDK_INT >= 14) {
            SwitchAnimationUtil util = new SwitchAnimationUtil();
            util.startAnimation(secondView, SwitchAnimationUtil.AnimationType.FLIP_HORIZON);

        }

        // secondView has to be assigned before this call, because initView dereferences it for
        // every findViewById.
        initView();
        return secondView;
    }


    private void initView() {
        // The casts assume these second_menu ids name ImageViews; a mismatch throws
        // ClassCastException when the view is created.
        layoutSsbd = (ImageView) secondView.findViewById(R.id.layout_ssbd);
        layoutKptj = (ImageView) secondView.findViewById(R.id.layout_kptj);
        layoutZych = (ImageView) secondView.findViewById(R.id.layout_zych);
        layoutYxtj = (ImageView) secondView.findViewById(R.id.layout_yxtj);
        layoutSldzz = (ImageView) secondView.findViewById(R.id.layout_sldzz);
        layoutDwdld = (ImageView) secondView.findViewById(R.id.layout_dwdld);
        layoutWxhl = (ImageView) secondView.findViewById(R.id.layout_wxhl);
        layoutTjdq = (ImageView) secondView.findViewById(R.id.layout_tjdq);
        // All eight tiles register this fragment, so every tap goes through onClick and its click
        // animation, whether or not a branch below matches the view.
        layoutSsbd.setOnClickListener(this);
        layoutKptj.setOnClickListener(this);
        layoutZych.setOnClickListener(this);
        layoutYxtj.setOnClickListener(this);
        layoutSldzz.setOnClickListener(this);
        layoutDwdld.setOnClickListener(this);
        layoutWxhl.setOnClickListener(this);
        layoutTjdq.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        // The launch happens in the callback given to ButtonClickAnimationUtil, which compares its
        // view argument with the tile fields bound in initView.
        ButtonClickAnimationUtil.animateClickView(v, new ButtonClickAnimationUtil.ClickAnimation() {
            @Override
            public void onClick(View view) {
                if (view == layoutSldzz) {
                    MobclickAgent.onEvent(getActivity(), "gumballsassit04");
                    Intent intent = new Intent(getActivity(),
                            NewsListPage.class);
                    // typeid is stored as an int and type as the string typeid, the same extras
                    // layout that GuideFragmentOne uses for NewsListPage.
                    intent.putExtra("typeid", 39336);
                    intent.putExtra("type", "typeid");
                    intent.putExtra("title", "天空副本");
                    startActivity(intent);
                } else if (view == layoutDwdld) {
                    MobclickAgent.onEvent(getActivity(), "gumballsassit05");
                    Intent intent = new Intent(getActivity(),
                            NewsListPage.class);
                    // The three NewsListPage branches differ only in event id, typeid and title.
                    intent.putExtra("typeid", 39338);
                    intent.putExtra("type", "typeid");
                    intent.putExtra("title", "爬塔必备");
                    startActivity(intent);
                } else if (view == layoutWxhl) {
                    MobclickAgent.onEvent(getActivity(), "gumballsassit06");
                    Intent intent = new Intent(getActivity(),
                            NewsListPage.class);
                    intent.putExtra("typeid", 39340);
                    intent.putExtra("type", "typeid");
                    intent.putExtra("title", "副本攻略");
                    startActivity(intent);
                } else if (view == layoutZych) {
                    // Logs "iv_4", the same event id that GuideFragmentOne sends for its
                    // PetsCollectPage tile.
                    MobclickAgent.onEvent(getActivity(), "iv_4");
                    // ProfessionActivity is started with no extras.
                    startActivity(new Intent(getActivity(),
                            ProfessionActivity.class));
                }
            }
        });


    }

    @Override
    public void onPause() {
        super.onPause();
        // Only page start and end are reported here, unlike GuideFragmentOne, which also reports
        // activity pause and resume.
        MobclickAgent.onPageEnd("GudgeFragmentwo");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must be the same string as in onPause, so that Umeng can pair the two
        // calls.
        MobclickAgent.onPageStart("GudgeFragmentwo");
    }
}
