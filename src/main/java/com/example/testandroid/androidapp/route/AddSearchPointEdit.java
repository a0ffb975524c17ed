/*
 * Shows a screen for picking waypoints. On creation it restores the route identifier, from the
 * launching intent or else from preferences, and asks the server for that route's waypoints, which
 * fill a swipe-to-delete list. The top text box and its watcher drive name searches through
 * searchPointByName, whose reply goes to a callback object. The close button and the back key both
 * end the screen and report result code 2 to the caller. Network replies reach callback objects
 * that hold this activity, and a SearchHandler carries messages back to it.
 */
package com.example.testandroid.androidapp.route;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.testandroid.androidapp.R;
import com.example.testandroid.androidapp.city.SlideCutListView;
import com.example.testandroid.androidapp.city.SwipeDirection;
import com.example.testandroid.androidapp.city.SwipeListener;
import com.example.testandroid.androidapp.data.AirportInfo;
import com.example.testandroid.androidapp.data.SearchPointInfo;
import com.example.testandroid.androidapp.parser.HttpRequests;
import com.example.testandroid.androidapp.utils.PreferenceUtils;

import java.util.HashMap;
import java.util.List;

public class AddSearchPointEdit extends Activity implements SwipeListener{

    private static String databasePath = "/data/data/com.example.testandroid.androidapp/databases/"; // 定义数据库的路径
    private static String databaseName = "addCityList.db";
    private SlideCutListView listView = null; // 声明ListView
    PointListAdapter adapter = null; // 列表的适配器
    private List<SearchPointInfo.DataBean> routeDataList = null; // 原始数据列表
    List<SearchPointInfo.DataBean> pointDataList = null; // 用户数据列表，可滑动删除
    String searchKeyword = null;
    EditText inputEdit = null; // 这里是顶部的文本框
    List<SearchPointInfo.DataBean> resultList = null;
    private List<AirportInfo> airportList = null; // 机场列表
    boolean searching = false; // 是否正在搜索中
    private int resultType = 0;
    Handler handler = new SearchHandler(this);

    /**
     * 按输入的名称查询航路点
     */
    final void searchPointByName() {
       final String testurl = "http://api.example/airport/waypointfromname?name="+searchKeyword;
        // A blank keyword returns here, so no request goes out and resultList is left as it was.
        if (searchKeyword == null||"".equals(searchKeyword)) return;
        HashMap<String, String> params = new HashMap<>();
        params.put("name", searchKeyword);
        String url = "http://api.example/airport/waypointfromname";
        // The keyword is sent as the form field name in a POST body, and PointInfoCallback, which
        // holds this activity, receives the reply.
        HttpRequests.postForm(url, params, new PointInfoCallback(this));
    }

    /**
     * 请求航路上的航路点并为列表绑定适配器和单击事件
     *
     * @param ident 航路标识
     */
    private void loadRouteWaypoints(String ident) {
        // The content view must be set first, as onCreate does before calling here, or
        // findViewById returns null.
        listView = (SlideCutListView) findViewById(R.id.slideCutListView); // 得到ListView对象

        // The adapter is made only once and is reused if this method runs again.
        if(adapter == null)
            adapter = new PointListAdapter(this);

        String testurl = "http://api.example/airport/waypointsfromrouteidenty?identy="+ident;
        // With no route identifier no request is made, but the list below is still bound, so it
        // shows empty.
        if (ident != null && !"".equals(ident)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("identy", ident);
            String url = "http://api.example/airport/waypointsfromrouteidenty";
            // PointListCallback receives the waypoint reply; the binding below does not wait for
            // it.
            HttpRequests.postForm(url, params, new PointListCallback(this));
        }

        // 初始化元素并绑定响应事件

        listView.setAdapter(adapter); // 为ListView绑定适配器
        listView.setOnItemClickListener(new ItemClickListener(this));
        // Swipes on a row come back to this activity's onSwipe.
        listView.setRemoveListener(this);
    }

    @Override
    public void onSwipe(SwipeDirection direction, int position) {
        // pointDataList must already hold a list and position must lie within it, or remove
        // throws. The list is edited in place before the adapter is told to redraw.
        pointDataList.remove(position);
        adapter.notifyDataSetChanged();
        // Both swipe directions are treated alike.
        switch (direction) {
            default:
                break;
        }
    }

    @Override
    public void onBackPressed(){
        // Result code 2 is set before super.onBackPressed finishes the activity, so the caller
        // gets the same code as from the close button.
        setResult(2);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.city_addedit);
        TextView tvtitle = (TextView) findViewById(R.id.tv_title);
        TextView tvcancel = (TextView) findViewById(R.id.tv_cancel);
        tvtitle.setText("航路点搜索"); // 设置标题

        // Example: launched with routeident A1, A1 is saved. Launched later without the extra, A1
        // is read back from preferences, or an empty string if nothing was saved.
        String routeIdent = this.getIntent().getStringExtra("routeident");
        if(routeIdent != null && !"".equals(routeIdent))
            PreferenceUtils.putString2(this, "routeident", routeIdent);
        else
            routeIdent = PreferenceUtils.getString(this, "routeident", "");

        loadRouteWaypoints(routeIdent);

        ((ImageView) findViewById(R.id.cityback)).setOnClickListener(new CloseClickListener(this)); // 关闭返回按钮

        inputEdit = (EditText) findViewById(R.id.search_cityInput);

        inputEdit.setHint("请输入要搜索的航路点"); // 设置提示词

        Drawable drawable = getResources().getDrawable(R.drawable.wb_search_icon);
        // setCompoundDrawables draws with exactly these bounds, so the icon shows at half its
        // minimum size; 48x48 becomes 24x24.
        drawable.setBounds(0, 0, drawable.getMinimumWidth() / 2, drawable.getMinimumHeight() / 2);
        inputEdit.setCompoundDrawables(drawable, null, null, null);

        // 顶部搜索框
        inputEdit.addTextChangedListener(new SearchTextWatcher(this));

        // 取消按钮
        tvcancel.setOnClickListener(new ClearTextClickListener(this));

    }

}
