/*
 * Drives a map-drawing popup: it inflates a four-page ViewPager of 20 symbol icons, tracks which
 * icon is active, and builds one BaseTool at a time through ToolFactory to draw that symbol on the
 * AMap. A tap on an icon runs onClick, which records the icon's style settings, and then
 * onIconToggled either starts drawing with a new tool or moves the active tool into the layers
 * list. Map taps reach the active tool through addLatLng only while drawing is true; moveLatLng
 * and the two remove methods work on layers. setAnchor must be called before showPopup, and close
 * finishes any active tool, hides markers and dismisses the window.
 */
package com.example.testandroid.androidapp.controller;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.example.testandroid.androidapp.R;
import com.example.testandroid.androidapp.adapter.DrawerPagerAdapter;
import com.example.testandroid.androidapp.overlay.BaseTool;
import com.example.testandroid.androidapp.overlay.MarkerRemoveTool;
import com.example.testandroid.androidapp.overlay.PolylineTool;
import com.example.testandroid.androidapp.overlay.ToolFactory;
import com.example.testandroid.androidapp.utils.DisplayUtils;
import com.example.testandroid.androidapp.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 专项标绘类
 * */
public class HandleDrawer implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private Context context;
    private AMap map;

    // 弹出窗口
    private View popupView;
    /**
     * Rebuilt by each showPopup call and set back to null by close.
     */
    private PopupWindow popupWindow;
    // 弹窗创建的锚点(用于展示弹窗)
    private ImageView anchorView;
    // 锚点在屏幕中的位置
    private int[] anchorLocation = new int[2];

    // 待绘制的底图列表
    private List<ImageView> iconViews;
    /**
     * The four inflated pages, in the order the pager shows them.
     */
    private ArrayList<View> pageViews;
    /**
     * Page indicator dots, one per page; onPageSelected uses the page position as the index.
     */
    private ArrayList<View> pointViews;
    /**
     * Tools whose drawing has been finished; alter mode shows handles on each one, and the remove
     * methods drop a tool once its last marker is gone.
     */
    private ArrayList<BaseTool> layers;
    /**
     * Outline icon per index, shown while that symbol is idle; parallel to iconViews,
     * fillIconResIds and iconStates.
     */
    private int[] iconResIds;
    /**
     * Filled icon per index, shown while that symbol's tool is drawing.
     */
    private int[] fillIconResIds;
    /**
     * Per-icon state: 0 marks the icon whose tool is drawing, 1 marks an idle icon; onIconToggled
     * and enterAlterMode flip the entry at selectedIndex.
     */
    private int[] iconStates;

    // 当前属性
    private BaseTool currentLayer;
    /**
     * Passed to PolylineTool as the texture flag; only the front and plain-line cases in onClick
     * assign it, so other selections keep the last value.
     */
    private boolean filled;
    /**
     * Drawable handed to the tool as texture or handle icon; -1 until an icon that sets it is
     * clicked, and the text, line, jet and arrow cases leave it unchanged.
     */
    private int iconRes = -1;
    /**
     * Applied to the tool on every map tap; the symbol and text cases leave it at the previous
     * selection's value.
     */
    private int lineWidth = 40;
    private int lineColor = 0xFFFF0000;
    /**
     * Gate for addLatLng: map taps are ignored unless an icon has started drawing.
     */
    private boolean drawing = false;
    /**
     * True while layers show their handles; alterLayer uses it to choose between entering and
     * leaving that mode.
     */
    private boolean alterMode = false;

    /**
     * Index of the last clicked icon into iconViews and the parallel arrays; also the mode number
     * given to the tool and the case used by showDrawHint.
     */
    private int selectedIndex = 0;

    // 标绘工具类型，由 ToolFactory 据此创建对应工具
    private int layerType = 0;

    /**
     * Toggle for alter mode; its clicks are routed to alterLayer.
     */
    @BindView(R.id.iv_handle_alter)
    ImageView ivHandleAlter;
    @BindView(R.id.vp_handle)
    ViewPager vpHandle;
    /**
     * The four dots are gathered into pointViews in page order by initIconViews.
     */
    @BindView(R.id.v_point_one)
    View vPointOne;
    @BindView(R.id.v_point_two)
    View vPointTwo;
    @BindView(R.id.v_point_three)
    View vPointThree;
    @BindView(R.id.v_point_four)
    View vPointFour;

    /**
     * The popup view is inflated once here and reused by every showPopup call.
     */
    public HandleDrawer(Context context, AMap map) {
        this.map = map;
        this.context = context;
        // 生成弹窗外观
        popupView = View.inflate(this.context, R.layout.pop_handle_view, null);
        // Binding has to run before initIconViews, which reads vpHandle and the four dots bound
        // from popupView.
        ButterKnife.bind(this, popupView);
        // 初始化所有标绘图标
        initIconViews();
    }

    /**
     * Shows drawing instructions for the icon at selectedIndex; the case numbers follow the icon
     * order built in initIconViews, and any index outside 0 to 19 shows nothing. Line-type hints
     * tell the user to tap at least two points and long-press to finish.
     */
    private void showDrawHint() {
        switch (selectedIndex) {
            case 0:
                ToastUtils.showToast(context, "点击地图绘制冷锋（至少两点），长按完成绘制");
                break;
            case 1:
                ToastUtils.showToast(context, "点击地图绘制暖锋（至少两点），长按完成绘制");
                break;
            case 2:
                ToastUtils.showToast(context, "点击地图绘制准静止锋（至少两点），长按完成绘制");
                break;
            case 3:
                ToastUtils.showToast(context, "点击地图绘制雨符号");
                break;
            case 4:
                ToastUtils.showToast(context, "点击地图绘制雪符号");
                break;
            case 5:
                ToastUtils.showToast(context, "点击地图绘制晴符号");
                break;
            case 6:
                ToastUtils.showToast(context, "点击地图绘制多云符号");
                break;
            case 7:
                ToastUtils.showToast(context, "点击地图绘制阴符号");
                break;
            case 8:
                ToastUtils.showToast(context, "点击地图绘制雾符号");
                break;
            case 9:
                ToastUtils.showToast(context, "点击地图绘制大风符号");
                break;
            case 10:
                ToastUtils.showToast(context, "点击地图绘制雷暴符号");
                break;
            case 11:
                ToastUtils.showToast(context, "点击地图绘制霾符号");
                break;
            case 12:
                ToastUtils.showToast(context, "点击地图绘制高中心符号");
                break;
            case 13:
                ToastUtils.showToast(context, "点击地图绘制低中心符号");
                break;
            case 14:
                ToastUtils.showToast(context, "点击地图绘制文字");
                break;
            case 15:
                ToastUtils.showToast(context, "点击地图绘制槽线（至少两点），长按完成绘制");
                break;
            case 16:
                ToastUtils.showToast(context, "点击地图绘制自由曲线（至少两点），长按完成绘制");
                break;
            case 17:
                ToastUtils.showToast(context, "点击地图绘制急流（至少两点），长按完成绘制");
                break;
            case 18:
                ToastUtils.showToast(context, "点击地图绘制准渐变箭头（至少两点），长按完成绘制");
                break;
            case 19:
                ToastUtils.showToast(context, "点击地图绘制细箭头（至少两点），长按完成绘制");
                break;
            default:
                break;

        }
    }

    /**
     * Replaces currentLayer with a new tool for layerType; onClick sets 1 for fronts and plain
     * lines, 5 for weather symbols, 6 for text and 7 for jets and arrows. The previous tool is
     * dropped unless a caller has already added it to layers.
     */
    private void createLayer() {
        currentLayer = ToolFactory.createTool(layerType, map, context);
    }

    private void prepareDraw() {

    }

    private void onLayerDone() {


    }

    /**
     * Inflates the four icon pages and builds the parallel lists that all index-based code relies
     * on: position i in iconViews, iconResIds, fillIconResIds and iconStates is the same symbol,
     * and onClick assigns that same i to selectedIndex. The pages hold indices 0-4, 5-9, 10-14 and
     * 15-19. Adding a symbol means adding it to each list, to onClick and to showDrawHint.
     */
    private void initIconViews() {
        View page1 = View.inflate(context, R.layout.pop_handle_vp_list1, null);
        View page2 = View.inflate(context, R.layout.pop_handle_vp_list2, null);
        View page3 = View.inflate(context, R.layout.pop_handle_vp_list3, null);
        View page4 = View.inflate(context, R.layout.pop_handle_vp_list4, null);

        ImageView ivDrawerColdFront = page1.findViewById(R.id.iv_drawer_cold_front);
        ImageView ivDrawerWarmFront = page1.findViewById(R.id.iv_drawer_warm_front);
        ImageView ivDrawerQuasiStaionaryFront = page1.findViewById(R.id.iv_drawer_quasi_staionary_front);
        ImageView ivDrawerRain = page1.findViewById(R.id.iv_drawer_rain);
        ImageView ivDrawerSnow = page1.findViewById(R.id.iv_drawer_snow);
        ImageView ivDrawerSun = page2.findViewById(R.id.iv_drawer_sun);
        ImageView ivDrawerCloud = page2.findViewById(R.id.iv_drawer_cloud);
        ImageView ivDrawerOvercast = page2.findViewById(R.id.iv_drawer_overcast);
        ImageView ivDrawerFog = page2.findViewById(R.id.iv_drawer_fog);
        ImageView ivDrawerWs = page2.findViewById(R.id.iv_drawer_ws);
        ImageView ivDrawerThunderstorm = page3.findViewById(R.id.iv_drawer_thunderstorm);
        ImageView ivDrawerHaze = page3.findViewById(R.id.iv_drawer_haze);
        ImageView ivDrawerHigh = page3.findViewById(R.id.iv_drawer_high);
        ImageView ivDrawerLow = page3.findViewById(R.id.iv_drawer_low);
        ImageView ivDrawerText = page3.findViewById(R.id.iv_drawer_text);
        ImageView ivDrawerSlotLine = page4.findViewById(R.id.iv_drawer_slot_line);
        ImageView ivDrawerFreeCurve = page4.findViewById(R.id.iv_drawer_free_curve);
        ImageView ivDrawerJet = page4.findViewById(R.id.iv_drawer_jet);
        ImageView ivDrawerChangeArrow = page4.findViewById(R.id.iv_drawer_change_arrow);
        ImageView ivDrawerThinArrow = page4.findViewById(R.id.iv_drawer_thin_arrow);

        iconViews = new ArrayList<>();
        iconViews.add(ivDrawerColdFront);
        iconViews.add(ivDrawerWarmFront);
        iconViews.add(ivDrawerQuasiStaionaryFront);
        iconViews.add(ivDrawerRain);
        iconViews.add(ivDrawerSnow);
        iconViews.add(ivDrawerSun);
        iconViews.add(ivDrawerCloud);
        iconViews.add(ivDrawerOvercast);
        iconViews.add(ivDrawerFog);
        iconViews.add(ivDrawerWs);
        iconViews.add(ivDrawerThunderstorm);
        iconViews.add(ivDrawerHaze);
        iconViews.add(ivDrawerHigh);
        iconViews.add(ivDrawerLow);
        iconViews.add(ivDrawerText);
        iconViews.add(ivDrawerSlotLine);
        iconViews.add(ivDrawerFreeCurve);
        iconViews.add(ivDrawerJet);
        iconViews.add(ivDrawerChangeArrow);
        iconViews.add(ivDrawerThinArrow);

        iconResIds = new int[]{
                R.drawable.drawer_cold_front,
                R.drawable.drawer_warm_front,
                R.drawable.drawer_quasi_staionary_front,
                R.drawable.drawer_rain,
                R.drawable.drawer_snow,
                R.drawable.drawer_sun,
                R.drawable.drawer_cloud,
                R.drawable.drawer_overcast,
                R.drawable.drawer_fog,
                R.drawable.drawer_ws,
                R.drawable.drawer_thunderstorm,
                R.drawable.drawer_haze,
                R.drawable.drawer_high,
                R.drawable.drawer_low,
                R.drawable.drawer_text,
                R.drawable.drawer_slot_line,
                R.drawable.drawer_free_curve,
                R.drawable.drawer_jet,
                R.drawable.drawer_change_arrow,
                R.drawable.drawer_thin_arrow,
        };

        fillIconResIds = new int[]{
                R.drawable.drawer_cold_front_fill,
                R.drawable.drawer_warm_front_fill,
                R.drawable.drawer_quasi_staionary_front_fill,
                R.drawable.drawer_rain_fill,
                R.drawable.drawer_snow_fill,
                R.drawable.drawer_sun_fill,
                R.drawable.drawer_cloud_fill,
                R.drawable.drawer_overcast_fill,
                R.drawable.drawer_fog_fill,
                R.drawable.drawer_ws_fill,
                R.drawable.drawer_thunderstorm_fill,
                R.drawable.drawer_haze_fill,
                R.drawable.drawer_high_fill,
                R.drawable.drawer_low_fill,
                R.drawable.drawer_text_fill,
                R.drawable.drawer_slot_line_fill,
                R.drawable.drawer_free_curve_fill,
                R.drawable.drawer_jet_fill,
                R.drawable.drawer_change_arrow_fill,
                R.drawable.drawer_thin_arrow_fill,
        };

        // 刚开始都是可在编辑模式
        iconStates = new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 ,1 ,1, 1, 1, 1, 1};

        // The loop runs to iconViews.size(), so each resource array needs at least as many entries
        // as there are icons; every icon starts with its outline image and sends clicks to
        // onClick.
        for (int i = 0; i < iconViews.size(); i++) {
            ImageView imageView = iconViews.get(i);
            imageView.setImageResource(iconResIds[i]);
            imageView.setOnClickListener(this);
        }

        layers = new ArrayList<>();

        pageViews = new ArrayList<>(4);
        pageViews.add(page1);
        pageViews.add(page2);
        pageViews.add(page3);
        pageViews.add(page4);
        // Pages go to the adapter in order, so page position n is the (n+1)th page, and the same
        // position indexes pointViews in onPageSelected.
        DrawerPagerAdapter pagerAdapter = new DrawerPagerAdapter(pageViews);
        vpHandle.setAdapter(pagerAdapter);
        vpHandle.addOnPageChangeListener(this);

        pointViews = new ArrayList<>(4);
        pointViews.add(vPointOne);
        pointViews.add(vPointTwo);
        pointViews.add(vPointThree);
        pointViews.add(vPointFour);
    }

    /**
     * Runs after onClick has stored the clicked icon's settings. If the icon's state is 0 it is
     * the one drawing, so its tool is finished: the outline image comes back, the tool goes into
     * layers and is reset, and drawing stops. Otherwise any other icon still in state 0 is
     * finished the same way, alter mode is left, the clicked icon is filled and a new tool is
     * created. Example: tap cold front (0), then rain (3); the second tap finds slot 0, stores the
     * front's tool, sets iconStates[0] to 1, starts a symbol tool and leaves iconStates[3] at 0.
     */
    private void onIconToggled() {
        // 如果不是编辑模式就保存图像
        if (iconStates[selectedIndex] == 0) {
            // With no active tool nothing is stored, but the state still flips below, so the next
            // tap on this icon starts drawing.
            if (currentLayer != null) {
                iconViews.get(selectedIndex).setImageResource(iconResIds[selectedIndex]);
                layers.add(currentLayer);
                currentLayer.reset();
                drawing = false;
                onLayerDone();
            }
        } else {
            // 找一个可用的图标（在编辑状态）
            int slot = findFreeSlot();
            // 可用的话就把图像状态设为编辑模式，并加入到待编辑图像集合中
            if (slot != -1 && currentLayer != null) {
                iconViews.get(slot).setImageResource(iconResIds[slot]);
                iconStates[slot] = 1;
                layers.add(currentLayer);
                currentLayer.reset();
            }
            // 退出编辑模式
            exitAlterMode();
            // 将选中绘制图像置为绘制状态
            iconViews.get(selectedIndex).setImageResource(fillIconResIds[selectedIndex]);
            // 绘制状态设为true
            drawing = true;
            // 初始化新的绘制图像
            prepareDraw();
            // The new tool uses the layerType that onClick just set, and the hint that follows
            // uses selectedIndex.
            createLayer();
            showDrawHint();
        }
        // The flip comes last, so the checks above saw the state from before this tap.
        iconStates[selectedIndex] = iconStates[selectedIndex] == 0 ? 1 : 0;
    }

    /**
     * Returns the lowest index other than selectedIndex whose state is 0, which is another icon
     * still marked as drawing, or -1 when there is none.
     */
    private int findFreeSlot() {
        for (int i = 0; i < iconStates.length; i++) {
            if (i != selectedIndex && iconStates[i] == 0) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Finishes the active tool first if the selected icon is in state 0, so that tool is included
     * when handles are shown. Then every layer is reset and shows its handles, and the toggle
     * shows its filled image. With no layers the mode is left at once and the toggle returns to
     * its outline; otherwise a toast tells the user to tap the delete button.
     */
    private void enterAlterMode() {
        if (iconStates[selectedIndex] == 0 && currentLayer != null) {
            iconViews.get(selectedIndex).setImageResource(iconResIds[selectedIndex]);
            layers.add(currentLayer);
            currentLayer.reset();
            drawing = false;
            onLayerDone();
        }

        // Flips the selected icon's state whether or not a tool was finished above.
        iconStates[selectedIndex] = iconStates[selectedIndex] == 0 ? 1 : 0;

        for (BaseTool layer : layers) {
            layer.reset();
            layer.showHandles();
        }

        ivHandleAlter.setImageResource(R.drawable.alter_fill);
        alterMode = true;

        if (layers == null || layers.size() <= 0) {
            exitAlterMode();
        } else {
            ToastUtils.showToast(context, "点击删除按钮，删除指定图形");
        }
    }

    /**
     * Hides the markers of each layer and restores the toggle's outline image; with an empty list
     * only the image and the flag change. onIconToggled and close also call it.
     */
    private void exitAlterMode() {
        for (BaseTool layer : layers) {
            layer.hideMarkers();
        }

        ivHandleAlter.setImageResource(R.drawable.alter);
        alterMode = false;
    }

    /**
     * Does nothing until setAnchor has stored an anchor view. Each call builds a new PopupWindow
     * 275dp wide and as tall as the fragment_route_title_height dimension.
     */
    public void showPopup() {
        if (anchorLocation != null && anchorView != null) {
            // 创建弹窗
            popupWindow = new PopupWindow(popupView,
                    DisplayUtils.dpToPx(context, 275.0F),
                    (int) context.getResources().getDimension(R.dimen.fragment_route_title_height));
            // measure(0, 0) passes UNSPECIFIED specs, so getMeasuredWidth returns the content's
            // natural width before the window is shown. Example: anchor at x=1000px, measured
            // width 800px and 10dp converted to 30px put the popup's left edge at x=170, with its
            // top at the status bar height.
            popupView.measure(0, 0);
            // 出现或消失时的动画
            popupWindow.setAnimationStyle(R.style.pop_handle_animation_style);
            // 显示在锚点左侧、状态栏下方
            popupWindow.showAtLocation(anchorView, Gravity.TOP | Gravity.LEFT, anchorLocation[0] - popupView
                    .getMeasuredWidth() - DisplayUtils.dpToPx(context, 10.0F), DisplayUtils.getStatusBarHeight(context));
        }
    }

    /**
     * The screen position is read only here, so showPopup places the window where the anchor was
     * at this call; a null argument keeps the previous anchor.
     */
    public void setAnchor(ImageView anchorView) {
        if (anchorView != null) {
            this.anchorView = anchorView;
            // 获取锚点在屏幕中的位置
            anchorView.getLocationOnScreen(anchorLocation);
        }
    }

    /**
     * Forwards a map tap to the active tool only while drawing is true. The tool is set up again
     * from the current fields on every tap, so the latest onClick settings apply each time.
     */
    public void addLatLng(LatLng latLng) {
        if (drawing) {
            prepareDraw();
            if (currentLayer != null) {
                currentLayer.setMode(selectedIndex);
                currentLayer.setColor(lineColor);
                currentLayer.setLineWidth(lineWidth);
                currentLayer.setToolType(layerType);
                // Polyline tools take the texture flag and drawable, marker-removal tools take the
                // drawable as their handle icon, and other tool types get neither.
                if (currentLayer instanceof PolylineTool) {
                    // 是否用纹理（默认不用）
                    currentLayer.setUseTexture(filled);
                    // 纹理资源
                    currentLayer.setTextureId(iconRes);
                } else if (currentLayer instanceof MarkerRemoveTool) {
                    currentLayer.setHandleIcon(iconRes);
                }
                // 处理地图点击点
                currentLayer.onLatLngClick(latLng);
            }
        }
    }

    /**
     * Bound to the alter toggle's click; switches between showing and hiding the handles of the
     * layers.
     */
    @OnClick(R.id.iv_handle_alter)
    public void alterLayer() {
        if (alterMode) {
            exitAlterMode();
        } else {
            enterAlterMode();
        }
    }

    /**
     * Finishes the active tool into layers, hides every layer's markers, drops the tool reference
     * and dismisses the popup; each step is skipped when there is no tool or no window.
     */
    public void close() {
        if (currentLayer != null) {
            iconViews.get(selectedIndex).setImageResource(iconResIds[selectedIndex]);
            layers.add(currentLayer);
            currentLayer.reset();
            drawing = false;
            onLayerDone();
        }

        exitAlterMode();

        if (currentLayer != null) {
            currentLayer = null;
        }

        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }

        onLayerDone();
    }

    /**
     * Offers the marker to each layer's removeHandleMarker and drops a layer once it reports zero
     * handles. Iterator.remove lets the list shrink during the walk without a
     * ConcurrentModificationException, and the walk goes on past the first match.
     */
    public void removeMarkedLayer(Marker marker) {
        if (layers != null) {
            Iterator<BaseTool> iterator = layers.iterator();
            while (iterator.hasNext()) {
                BaseTool layer = iterator.next();
                if (layer != null && layer.removeHandleMarker(marker)) {
                    if (layer.countHandles() == 0) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * Same walk as removeMarkedLayer but for drawn markers: a layer is dropped when
     * removeDrawnMarker accepts the marker and countMarkers then returns 0.
     */
    public void removeOwnedLayer(Marker marker) {
        if (layers != null) {
            Iterator<BaseTool> iterator = layers.iterator();
            while (iterator.hasNext()) {
                BaseTool layer = iterator.next();
                if (layer != null && layer.removeDrawnMarker(marker)) {
                    if (layer.countMarkers() == 0) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * Passes the point to the active tool's onLatLngUp, adds that tool to layers and creates a new
     * tool of the same layerType, so later taps build a new shape. createLayer runs even when
     * there was no active tool.
     */
    public void moveLatLng(LatLng latLng) {
        if (currentLayer != null) {
            currentLayer.onLatLngUp(latLng);
        }
        if (currentLayer != null) {
            layers.add(currentLayer);
        }
        createLayer();
    }

    /**
     * Maps the clicked icon to its index and style, then hands off to onIconToggled. Each case
     * sets only some of iconRes, layerType, filled, lineColor and lineWidth; the rest keep earlier
     * values. For example, rain after slot line keeps width 10 and filled false. An unknown view
     * id changes no setting but still toggles the current selection.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_drawer_cold_front:
                selectedIndex = 0;
                iconRes = R.drawable.handle_cold_front;
                layerType = 1;
                filled = true;
                lineWidth = 40;
                break;
            case R.id.iv_drawer_warm_front:
                selectedIndex = 1;
                iconRes = R.drawable.handle_warm_front;
                layerType = 1;
                filled = true;
                lineWidth = 40;
                break;
            case R.id.iv_drawer_quasi_staionary_front:
                selectedIndex = 2;
                iconRes = R.drawable.handle_quasi_stationary_front;
                layerType = 1;
                filled = true;
                lineWidth = 40;
                break;
            case R.id.iv_drawer_rain:
                selectedIndex = 3;
                iconRes = R.drawable.handle_rain;
                layerType = 5;
                break;
            case R.id.iv_drawer_snow:
                selectedIndex = 4;
                iconRes = R.drawable.handle_snow;
                layerType = 5;
                break;
            case R.id.iv_drawer_sun:
                selectedIndex = 5;
                iconRes = R.drawable.handle_sun;
                layerType = 5;
                break;
            case R.id.iv_drawer_cloud:
                selectedIndex = 6;
                iconRes = R.drawable.handle_cloud;
                layerType = 5;
                break;
            case R.id.iv_drawer_overcast:
                selectedIndex = 7;
                iconRes = R.drawable.handle_overcast;
                layerType = 5;
                break;
            case R.id.iv_drawer_fog:
                selectedIndex = 8;
                iconRes = R.drawable.handle_fog;
                layerType = 5;
                break;
            case R.id.iv_drawer_ws:
                selectedIndex = 9;
                iconRes = R.drawable.handle_ws;
                layerType = 5;
                break;
            case R.id.iv_drawer_thunderstorm:
                selectedIndex = 10;
                iconRes = R.drawable.handle_thunderstorm;
                layerType = 5;
                break;
            case R.id.iv_drawer_haze:
                selectedIndex = 11;
                iconRes = R.drawable.handle_haze;
                layerType = 5;
                break;
            case R.id.iv_drawer_high:
                selectedIndex = 12;
                iconRes = R.drawable.handle_high;
                layerType = 5;
                break;
            case R.id.iv_drawer_low:
                selectedIndex = 13;
                iconRes = R.drawable.handle_low;
                layerType = 5;
                break;
            case R.id.iv_drawer_text:
                selectedIndex = 14;
                layerType = 6;
                break;
            case R.id.iv_drawer_slot_line:
                selectedIndex = 15;
                layerType = 1;
                filled = false;
                lineColor = 0xFF944201;
                lineWidth = 10;
                break;
            case R.id.iv_drawer_free_curve:
                selectedIndex = 16;
                layerType = 1;
                filled = false;
                lineColor = 0xFF47494C;
                lineWidth = 6;
                break;
            case R.id.iv_drawer_jet:
                selectedIndex = 17;
                layerType = 7;
                lineWidth = 20;
                lineColor = 0xFFB7B7B7;
                break;
            case R.id.iv_drawer_change_arrow:
                selectedIndex = 18;
                layerType = 7;
                lineWidth = 20;
                lineColor = 0xFFB7B7B7;
                break;
            case R.id.iv_drawer_thin_arrow:
                selectedIndex = 19;
                layerType = 7;
                lineWidth = 6;
                lineColor = 0xFF000000;
                break;
            default:
                break;
        }
        onIconToggled();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Fills the dot at the selected page's position and draws the other dots as outlines;
     * positions 0 to 3 match the four pages.
     */
    @Override
    public void onPageSelected(int position) {
        if (pointViews != null) {
            for (int i = 0; i < pointViews.size(); i++) {
                View view = pointViews.get(i);
                if (i == position) {
                    view.setBackgroundResource(R.drawable.fill_circle);
                } else {
                    view.setBackgroundResource(R.drawable.stroke_circle_city);
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
