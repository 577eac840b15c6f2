/*
 * Shows the log history of one waybill as a vertical timeline list. loadData posts the orderId
 * taken from the fragment arguments to the logs endpoint. It expands each loading check-in record
 * (type "4") into a synthesized type "9" entry followed by the original, then hands the result to
 * the inherited list through setListData. The adapter from createAdapter turns each WaybillLog
 * into a row: a label and marker icon chosen by type, an underlined photo link for types "4" and
 * "5", and the creation time split into a month/day field and an hour:minute field.
 */
package timeline.waybill;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatTextView;

import adapter.BaseRecyclerAdapter;
import adapter.ItemViewHolder;

import api.ApiUrls;

import com.github.vipulasri.timelineview.TimelineView;
import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.ui.PostFormRequests;
import com.tordaro.mer.common.ui.fragment.BaseListFragment;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.common.utils.MarkerIconUtils;
import com.tordaro.mer.module.order.entity.LogsData;
import com.tordaro.mer.module.order.entity.WaybillLog;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.preview.ImagePreviewActivity;

import app.network.JsonCallback;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class WaybillTimeLineFragment extends BaseListFragment<WaybillLog> {


    /**
     * Sent as the only form field; it stays empty unless the arguments carry an orderId.
     */
    public String orderId = "";//运单Id

    @Override
    public void loadData() {

        // Arguments are reread on every load, so a refresh sends the id given at creation; without
        // the key, the previous value (initially empty) is sent.
        if (getArguments() != null && getArguments().containsKey("orderId")) {
            orderId = getArguments().getString("orderId");
        }

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("orderId", orderId);

        PostFormRequests.buildPostForm(paramsMap, OkHttpUtils.post().url(ApiUrls.APP_LOGS_URL), paramsMap)
                .execute(new JsonCallback<CommonResponse<LogsData>>(this, getBaseActivity()) {
                    @Override
                    public void onResponse(CommonResponse<LogsData> response, int id) {

                        String resultJson = response.toString();
                        // The list is only changed when isSecretOk() is false and the payload
                        // state is "1"; any other response leaves the current rows as they are.
                        if (!response.isSecretOk()) {
                            try {
                                LogsData logs = response.getData();
                                if (logs != null) {
                                    if ("1".equals(logs.state)) {
                                        // The raw list keeps server order and nothing is sorted
                                        // here, so row position 0 is whatever the server sends
                                        // first.
                                        final List<WaybillLog> logList0 = logs.logs;

                                        // A separate list is filled instead of editing logs.logs
                                        // in place, because entries are inserted while logList0 is
                                        // walked by index.
                                        final ArrayList<WaybillLog> logList = new ArrayList<>();

                                        // A null log list still reaches setListData, just as an
                                        // empty list.
                                        if (logList0 != null) {
                                            for (int i = 0; i < logList0.size(); i++) {
                                                WaybillLog log = logList0.get(i);
                                                // Example: server types 1,2,3,4,5 become
                                                // 1,2,3,9,4,5. The type "9" (in transit) copy takes
                                                // every display field, createTime included, so both
                                                // rows show the same time.
                                                if ("4".equalsIgnoreCase(log.getType())) {
                                                    //添加运输中记录
                                                    WaybillLog log1 = new WaybillLog();
                                                    log1.type = "9";
                                                    log1.imgUrl = log.imgUrl;
                                                    log1.longitude = log.longitude;
                                                    log1.latitude = log.latitude;
                                                    log1.createTime = log.createTime;
                                                    log1.des = log.des;
                                                    log1.driverName = log.driverName;
                                                    log1.mobile = log.mobile;
                                                    log1.merchantName = log.merchantName;
                                                    log1.loadAddress = log.loadAddress;
                                                    log1.unloadAddress = log.unloadAddress;
                                                    logList.add(log1);
                                                    //添加原来装货签到
                                                    logList.add(log);
                                                } else {
                                                    logList.add(log);
                                                }
                                            }
                                        }

                                        setListData(logList);
                                    }
                                }
                            } catch (Exception e) {
                                // Any exception while unpacking or copying the logs, such as a
                                // null entry failing at getType, ends here with setListData(null)
                                // instead of escaping the callback.
                                setListData(null);
                            }

                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // refreshLayout can be null when the request fails while the view does not
                        // exist, so it is checked before the refresh indicator is stopped.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {

        return R.layout.fragment_timeline;
    }

    @Override
    public void initViews(View view) {

        super.initViews(view);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public BaseRecyclerAdapter<WaybillLog> createAdapter() {

        // Rows are recycled, so convert resets the link visibility and click listener on every
        // bind. The label and marker are set only for types "1" to "9"; a row of any other type
        // keeps whatever the view showed before.
        return new BaseRecyclerAdapter<WaybillLog>(R.layout.item_waybill_logs) {
            @Override
            public void convert(ItemViewHolder holder, WaybillLog log, int position) {


                String type = log.getType();

                // Only the row at position 0 counts as current and gets the *_select marker
                // variant, except type "8", which shows icon_order_end either way.
                boolean current = (position == 0) ? true : false;

                TimelineView timeLineView = holder.getView(R.id.time_marker);

                // Types 1 to 6 and 9 share the icon_order_one pair, and type 7 uses the
                // icon_order_two pair.
                if ("1".equals(type)) {
                    holder.setText(R.id.tv_log, "企业发布货源");
                    if (current) {
                        timeLineView.setMarker(MarkerIconUtils.getDrawable(getActivity(), R.drawable.icon_order_one_select));
                    } else {
                        timeLineView.setMarker(MarkerIconUtils.getDrawable(getActivity(), R.drawable.icon_order_one));
                    }
                } else if ("2".equals(type)) {
                    holder.setText(R.id.tv_log, "司机接单");
                    if (current) {
                        timeLineView.setMarker(MarkerIconUtils.getDrawable(getActivity(), R.drawable.icon_order_one_select));
                    } else {
                        timeLineView.setMarker(MarkerIconUtils.getDrawable(getActivity(), R.drawable.icon_order_one));
                    }
                } else if ("3".equals(type)) {
                    holder.setText(R.id.tv_log, "企业确认司机接单");
                    if (current) {
                        timeLineView.setMarker(MarkerIconUtils.getDrawable(getActivity(), R.drawable.icon_order_one_select));
                    } else {
                        timeLineView.setMarker(MarkerIconUtils.getDrawable(getActivity(), R.drawable.icon_order_one));
                    }
                } else if ("4".equals(type)) {
                    holder.setText(R.id.tv_log, "司机装货签到");
                    if (current) {
                        timeLineView.setMarker(MarkerIconUtils.getDrawable(getActivity(), R.drawable.icon_order_one_select));
                    } else {
                        timeLineView.setMarker(MarkerIconUtils.getDrawable(getActivity(), R.drawable.icon_order_one));
                    }
                } else if ("5".equals(type)) {
                    holder.setText(R.id.tv_log, "司机卸货签到");
                    if (current) {
                        timeLineView.setMarker(MarkerIconUtils.getDrawable(getActivity(), R.drawable.icon_order_one_select));
                    } else {
                        timeLineView.setMarker(MarkerIconUtils.getDrawable(getActivity(), R.drawable.icon_order_one));
                    }
                } else if ("6".equals(type)) {
                    holder.setText(R.id.tv_log, "企业已签收");
                    if (current) {
                        timeLineView.setMarker(MarkerIconUtils.getDrawable(getActivity(), R.drawable.icon_order_one_select));
                    } else {
                        timeLineView.setMarker(MarkerIconUtils.getDrawable(getActivity(), R.drawable.icon_order_one));
                    }
                } else if ("7".equals(type)) {
                    holder.setText(R.id.tv_log, "企业支付运费");
                    if (current) {
                        timeLineView.setMarker(MarkerIconUtils.getDrawable(getActivity(), R.drawable.icon_order_two_select));
                    } else {
                        timeLineView.setMarker(MarkerIconUtils.getDrawable(getActivity(), R.drawable.icon_order_two));
                    }
                } else if ("8".equals(type)) {
                    holder.setText(R.id.tv_log, "运单完成");
                    if (current) {
                        timeLineView.setMarker(MarkerIconUtils.getDrawable(getActivity(), R.drawable.icon_order_end));
                    } else {
                        timeLineView.setMarker(MarkerIconUtils.getDrawable(getActivity(), R.drawable.icon_order_end));
                    }
                } else if ("9".equals(type)) {
                    // Type "9" comes only from the entry that loadData inserts before each loading
                    // check-in.
                    holder.setText(R.id.tv_log, "运输中");
                    if (current) {
                        timeLineView.setMarker(MarkerIconUtils.getDrawable(getActivity(), R.drawable.icon_order_one_select));
                    } else {
                        timeLineView.setMarker(MarkerIconUtils.getDrawable(getActivity(), R.drawable.icon_order_one));
                    }
                }

                ((AppCompatTextView) holder.getView(R.id.tv_link)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                ((AppCompatTextView) holder.getView(R.id.tv_link)).getPaint().setAntiAlias(true);
                // The link, underlined through its paint flags above, is shown only for types "4"
                // and "5"; the synthesized "9" row carries the same imgUrl but has the link
                // hidden.
                if (!"4".equals(type) && !"5".equals(type)) {
                    holder.getView(R.id.tv_link).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.tv_link).setVisibility(View.VISIBLE);

                    // The listener captures this bind's log and is replaced on every bind of a
                    // type 4 or 5 row, so a recycled view never opens the previous item's image.
                    holder.getView(R.id.tv_link).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // A null or empty imgUrl shows a toast instead of opening the preview.
                            if (!TextUtils.isEmpty(log.getImgUrl())) {

                                // The preview gets a one-element list under the "IMAGE_INFO" key,
                                // with the same URL used for both the thumbnail and the full
                                // image.
                                final ArrayList<ImageInfo> imageInfoList = new ArrayList<>();

                                ImageInfo imageInfo = new ImageInfo();
                                imageInfo.thumbnailUrl = log.getImgUrl();
                                imageInfo.bigImageUrl = log.getImgUrl();
                                imageInfoList.add(imageInfo);

                                Bundle bundle = new Bundle();
                                bundle.putParcelableArrayList("IMAGE_INFO", imageInfoList);
                                ActivityNavigator.startActivityWithBundle(getActivity(), ImagePreviewActivity.class, bundle);
                            } else {
                                getBaseActivity().showToastCompat("暂无磅单信息，请联系客服处理", 1);
                            }
                        }
                    });
                }

                // createTime is parsed as "yyyy-MM-dd HH:mm:ss" in the device's default time zone.
                // For example, "...-03-05 14:07:30" yields month 3, a day padded by %2$2d to " 5",
                // and "14:07".
                String time = log.getCreateTime();
                DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = null;
                try {
                    // A null or unparseable time throws, the empty catch swallows it, and tv_month
                    // and tv_time keep the text this recycled view already had.
                    date = sdf.parse(time);
                    final SimpleDateFormat newDateFormat = new SimpleDateFormat("HH:mm");

                    // Date.getMonth() counts from 0, hence the +1.
                    holder.setText(R.id.tv_month, String.format("%1$d月%2$2d日", date.getMonth() + 1, date.getDate()));
                    holder.setText(R.id.tv_time, newDateFormat.format(date));
                } catch (Exception e) {

                }

            }
        };
    }
}
