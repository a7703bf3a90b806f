/*
 * Shows the first grid of nine image tiles and turns a tap on any of them into a Umeng event plus
 * an activity launch. onCreateView inflates first_menu and, on API 14 and up, runs a horizontal
 * flip animation on it. initView then binds the nine ImageViews and registers the fragment as
 * their shared click listener. onClick passes each tap to ButtonClickAnimationUtil, and the
 * callback it supplies picks the target by comparing the view with the bound fields. onResume and
 * onPause bracket the page for Umeng page and session tracking.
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
import android.widget.TextView;

import cn.lorvaria.gumballsassit.AnswerActivity;
import cn.lorvaria.gumballsassit.GGWebActivity;
import cn.lorvaria.gumballsassit.KZTJPage;
import cn.lorvaria.gumballsassit.NewsListPage;
import cn.lorvaria.gumballsassit.PetsCollectPage;
import cn.lorvaria.gumballsassit.R;
import cn.lorvaria.gumballsassit.SecrectOrderActivity;
import cn.lorvaria.gumballsassit.VideoListPage;
import cn.lorvaria.gumballsassit.util.ButtonClickAnimationUtil;
import cn.lorvaria.gumballsassit.util.SwitchAnimationUtil;

import com.umeng.analytics.MobclickAgent;

/**
 * The ImageView fields are bound once in initView and then used only as identity keys in onClick;
 * a field that initView does not set stays null and can never match a tapped view.
 */
public class GuideFragmentOne extends Fragment implements View.OnClickListener {
    private View firstView;
    private int flag;
    private ImageView layoutZxxw;
    private ImageView layoutLthd;
    private ImageView layoutJyjq;
    private ImageView layoutKztj;
    private ImageView layoutMxms;
    private ImageView layoutTtgl;
    private ImageView layoutZhsp;
    private ImageView layoutDzsp;
    private ImageView layoutFttj;
    private TextView tv_game;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with no parent, so layout_ attributes on the root of first_menu are not applied
        // against the container. initView looks the tiles up in firstView, so it must be set first.
        firstView = View.inflate(getActivity(), R.layout.first_menu, null);

        // Below API 14 the view is returned without the flip animation, but initView still binds
        // the same listeners.
        if (Build.VERSION.SDK_INT >= 14) {
            // A new SwitchAnimationUtil is created on each onCreateView call and held only in this
            // local, so each freshly inflated view gets its own animation run.
            SwitchAnimationUtil util = new SwitchAnimationUtil();
            util.startAnimation(firstView, SwitchAnimationUtil.AnimationType.FLIP_HORIZON);

        }

        // Must come after the inflate above, since every lookup goes through firstView.
        initView();

        return firstView;
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Each lookup is cast to ImageView, so these ids in first_menu must name ImageView
        // elements; any other view type throws ClassCastException while the view is being created.
        layoutZxxw = (ImageView) firstView.findViewById(R.id.layout_zxxw);
        layoutLthd = (ImageView) firstView.findViewById(R.id.layout_lthd);
        layoutJyjq = (ImageView) firstView.findViewById(R.id.layout_jyjq);
        layoutKztj = (ImageView) firstView.findViewById(R.id.layout_kztj);
        layoutMxms = (ImageView) firstView.findViewById(R.id.layout_mxms);
        layoutTtgl = (ImageView) firstView.findViewById(R.id.layout_ttgl);
        layoutZhsp = (ImageView) firstView.findViewById(R.id.layout_zhsp);
        layoutDzsp = (ImageView) firstView.findViewById(R.id.layout_dzsp);
        layoutFttj = (ImageView) firstView.findViewById(R.id.layout_fttj);

        // All nine tiles share this fragment as their listener, so onClick is the single entry
        // point for taps on the grid.
        layoutZxxw.setOnClickListener(this);
        layoutLthd.setOnClickListener(this);
        layoutJyjq.setOnClickListener(this);
        layoutKztj.setOnClickListener(this);
        layoutMxms.setOnClickListener(this);
        layoutTtgl.setOnClickListener(this);
        layoutZhsp.setOnClickListener(this);
        layoutDzsp.setOnClickListener(this);
        layoutFttj.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Navigation is not done here directly but in the ClickAnimation callback handed to
        // ButtonClickAnimationUtil, which receives a view argument that the branches below compare
        // with the tile fields.
        ButtonClickAnimationUtil.animateClickView(v, new ButtonClickAnimationUtil.ClickAnimation() {
            @Override
            public void onClick(View view) {
                // The tapped view is matched by identity against the fields bound in initView. A
                // new tile needs both a listener there and a branch here, and a view with no
                // branch starts nothing.
                if (view == layoutZxxw) {
                    MobclickAgent.onEvent(getActivity(), "gumballsassit01");
                    Intent intent = new Intent(getActivity(),
                            NewsListPage.class);
                    // putExtra(String, int) stores typeid as an int, so NewsListPage has to read
                    // it as an int extra; reading it as a string returns null.
                    intent.putExtra("typeid", 38943);
                    intent.putExtra("type", "typeid");
                    intent.putExtra("title", "每日更新");
                    startActivity(intent);
                } else if (view == layoutJyjq) {
                    MobclickAgent.onEvent(getActivity(), "gumballsassit02");
                    // Both this tile and layoutLthd open KZTJPage, and the title extra is the only
                    // difference between the two launches.
                    Intent intent = new Intent(getActivity(),
                            KZTJPage.class);
                    intent.putExtra("title", "冈布奥");
                    startActivity(intent);
                } else if (view == layoutLthd) {
                    MobclickAgent.onEvent(getActivity(), "gumballsassit03");
                    Intent intent = new Intent(getActivity(),
                            KZTJPage.class);
                    intent.putExtra("title", "药剂大全");
                    startActivity(intent);
                } else if (view == layoutKztj) {
                    MobclickAgent.onEvent(getActivity(), "iv_1");
                    // GGWebActivity gets the page title under webtitle and a fixed address under
                    // weburl.
                    Intent intent = new Intent(getActivity(),
                            GGWebActivity.class);
                    intent.putExtra("webtitle", "每日密令");
                    intent.putExtra("weburl", "http://wechat.leiting.com/weixin/gumballs/201610/gift/");
                    startActivity(intent);
                } else if (view == layoutMxms) {
                    MobclickAgent.onEvent(getActivity(), "iv_2");
                    // SecrectOrderActivity here and AnswerActivity in the next branch are started
                    // with no extras.
                    startActivity(new Intent(getActivity(),
                            SecrectOrderActivity.class));
                } else if (view == layoutTtgl) {
                    MobclickAgent.onEvent(getActivity(), "iv_3");
                    startActivity(new Intent(getActivity(), AnswerActivity.class));
                } else if (view == layoutZhsp) {
                    MobclickAgent.onEvent(getActivity(), "gumballsassit07");
                    Intent intent = new Intent(getActivity(),
                            VideoListPage.class);
                    // VideoListPage gets its numeric id under the sid key, unlike the NewsListPage
                    // launches, which use typeid.
                    intent.putExtra("sid", 38951);
                    intent.putExtra("type", "typeid");
                    intent.putExtra("title", "综合视频");
                    startActivity(intent);
                } else if (view == layoutDzsp) {
                    MobclickAgent.onEvent(getActivity(), "gumballsassit08");
                    Intent intent = new Intent(getActivity(),
                            NewsListPage.class);
                    // This is the same NewsListPage launch as the layoutZxxw branch; only the
                    // typeid value and the title differ.
                    intent.putExtra("typeid", 38949);
                    intent.putExtra("type", "typeid");
                    intent.putExtra("title", "游戏攻略");
                    startActivity(intent);
                } else if (view == layoutFttj) {
                    MobclickAgent.onEvent(getActivity(), "iv_4");
                    Intent intent = new Intent(getActivity(),
                            PetsCollectPage.class);
                    // PetsCollectPage receives only the sid extra.
                    intent.putExtra("sid", 39940);
                    startActivity(intent);
                }
            }
        });


    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name must be the same string as in onResume so that Umeng can pair the page
        // start and end. onPause with the activity is also reported, for session timing.
        MobclickAgent.onPageEnd("GudegFragmentone");
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Must match the onPageEnd name in onPause exactly, including its spelling.
        MobclickAgent.onPageStart("GudegFragmentone");
        MobclickAgent.onResume(getActivity());
    }

}
