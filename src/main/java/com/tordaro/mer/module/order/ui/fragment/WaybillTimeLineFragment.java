/*
 * Shows a waybill's transport log as a timeline list. loadData takes orderId from the fragment
 * arguments and posts it, signed, to the order-logs endpoint. When the reply is not an error and
 * its state is "1", loadData puts an extra type "9" entry ahead of each type "4" log and passes
 * the result to setList. The adapter then draws each row from its type: a label and marker, a
 * highlighted marker for position 0, an underlined photo link for types "4" and "5" that opens the
 * preview activity, and a month/day and hour:minute taken from createTime.
 */
package com.tordaro.mer.module.order.ui.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.github.vipulasri.timelineview.TimelineView;
import com.tordaro.mer.R;
import adapter.BaseRecyclerAdapter;
import adapter.ItemViewHolder;
import api.ApiUrls;
import com.tordaro.mer.common.data.network.CommonResponse;
import app.network.JsonCallback;
import com.tordaro.mer.common.ui.fragment.BaseListFragment;
import com.tordaro.mer.common.utils.DrawableUtils;
import com.tordaro.mer.common.utils.IntentUtils;
import com.tordaro.mer.common.utils.ParamSigner;
import com.tordaro.mer.module.order.entity.LogsData;
import com.tordaro.mer.module.order.entity.WaybillLog;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.preview.ImagePreviewActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 运单的运输日志页
 */
public class WaybillTimeLineFragment extends BaseListFragment<WaybillLog> {

    /**
     * Defaults to empty, so the request still sends an orderId key when the arguments lack one.
     */
    String orderId = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_timeline;
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
    }

    @Override
    public BaseRecyclerAdapter<WaybillLog> createAdapter() {
        return new BaseRecyclerAdapter<WaybillLog>(R.layout.item_waybill_logs) {

            @Override
            public void convert(ItemViewHolder holder, WaybillLog model, int position) {
                bindLog(holder, model, position);
            }

            // Views are reused across positions, so the link visibility and both date texts are
            // written on every path. The label and marker are written only for types "1" through
            // "9", and any other type keeps what the reused view last held.
            private void bindLog(ItemViewHolder holder, final WaybillLog log, int position) {
                String type = log.type;
                // Only position 0 gets a highlighted marker. For example, a list whose first
                // server log is type "4" starts with its inserted "9" entry, and that entry is the
                // one highlighted.
                boolean isFirst = position == 0;
                TimelineView marker = (TimelineView) holder.getView(R.id.time_marker);
                if ("1".equals(type)) {
                    holder.setText(R.id.tv_log, "企业发布货源");
                    if (isFirst) {
                        marker.setMarker(DrawableUtils.getDrawable(getActivity(), R.drawable.icon_order_one_select));
                    } else {
                        marker.setMarker(DrawableUtils.getDrawable(getActivity(), R.drawable.icon_order_one));
                    }
                } else if ("2".equals(type)) {
                    holder.setText(R.id.tv_log, "司机接单");
                    if (isFirst) {
                        marker.setMarker(DrawableUtils.getDrawable(getActivity(), R.drawable.icon_order_one_select));
                    } else {
                        marker.setMarker(DrawableUtils.getDrawable(getActivity(), R.drawable.icon_order_one));
                    }
                } else if ("3".equals(type)) {
                    holder.setText(R.id.tv_log, "企业确认司机接单");
                    if (isFirst) {
                        marker.setMarker(DrawableUtils.getDrawable(getActivity(), R.drawable.icon_order_one_select));
                    } else {
                        marker.setMarker(DrawableUtils.getDrawable(getActivity(), R.drawable.icon_order_one));
                    }
                } else if ("4".equals(type)) {
                    holder.setText(R.id.tv_log, "司机装货签到");
                    if (isFirst) {
                        marker.setMarker(DrawableUtils.getDrawable(getActivity(), R.drawable.icon_order_one_select));
                    } else {
                        marker.setMarker(DrawableUtils.getDrawable(getActivity(), R.drawable.icon_order_one));
                    }
                } else if ("5".equals(type)) {
                    holder.setText(R.id.tv_log, "司机卸货签到");
                    if (isFirst) {
                        marker.setMarker(DrawableUtils.getDrawable(getActivity(), R.drawable.icon_order_one_select));
                    } else {
                        marker.setMarker(DrawableUtils.getDrawable(getActivity(), R.drawable.icon_order_one));
                    }
                } else if ("6".equals(type)) {
                    holder.setText(R.id.tv_log, "企业已签收");
                    if (isFirst) {
                        marker.setMarker(DrawableUtils.getDrawable(getActivity(), R.drawable.icon_order_one_select));
                    } else {
                        marker.setMarker(DrawableUtils.getDrawable(getActivity(), R.drawable.icon_order_one));
                    }
                } else if ("7".equals(type)) {
                    holder.setText(R.id.tv_log, "企业支付运费");
                    if (isFirst) {
                        // Type "7" uses the "two" marker pair, while types "1" to "6" and "9" use
                        // the "one" pair.
                        marker.setMarker(DrawableUtils.getDrawable(getActivity(), R.drawable.icon_order_two_select));
                    } else {
                        marker.setMarker(DrawableUtils.getDrawable(getActivity(), R.drawable.icon_order_two));
                    }
                } else if ("8".equals(type)) {
                    holder.setText(R.id.tv_log, "运单完成");
                    if (isFirst) {
                        // Type "8" shows the same end marker whether or not it is first.
                        marker.setMarker(DrawableUtils.getDrawable(getActivity(), R.drawable.icon_order_end));
                    } else {
                        marker.setMarker(DrawableUtils.getDrawable(getActivity(), R.drawable.icon_order_end));
                    }
                } else if ("9".equals(type)) {
                    // Covers the entries loadData inserts ahead of each type "4" log.
                    holder.setText(R.id.tv_log, "运输中");
                    if (isFirst) {
                        marker.setMarker(DrawableUtils.getDrawable(getActivity(), R.drawable.icon_order_one_select));
                    } else {
                        marker.setMarker(DrawableUtils.getDrawable(getActivity(), R.drawable.icon_order_one));
                    }
                }

                ((AppCompatTextView) holder.getView(R.id.tv_link)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                ((AppCompatTextView) holder.getView(R.id.tv_link)).getPaint().setAntiAlias(true);// 抗锯齿
                // The link shows only for types "4" and "5" that carry an image URL. The inserted
                // "9" copy has the same imgUrl but still shows no link, because its type is not in
                // the test.
                if (("4".equals(type) || "5".equals(type)) && !TextUtils.isEmpty(log.imgUrl)) {
                    ((AppCompatTextView) holder.getView(R.id.tv_link)).setVisibility(View.VISIBLE);
                    ((AppCompatTextView) holder.getView(R.id.tv_link)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Builds a one-item list under the "IMAGE_INFO" key for the preview
                            // activity, with the log's imgUrl set on both of the ImageInfo's
                            // fields.
                            ArrayList<ImageInfo> imageInfo = new ArrayList<>();
                            ImageInfo info = new ImageInfo();
                            info.a = log.imgUrl;
                            info.b = log.imgUrl;
                            imageInfo.add(info);
                            Bundle bundle = new Bundle();
                            bundle.putParcelableArrayList("IMAGE_INFO", imageInfo);
                            IntentUtils.startActivity(getActivity(), ImagePreviewActivity.class, bundle);
                        }
                    });
                } else {
                    ((AppCompatTextView) holder.getView(R.id.tv_link)).setVisibility(View.GONE);
                }

                String createTime = log.createTime;
                // createTime must match yyyy-MM-dd HH:mm:ss. Any mismatch throws, and the catch
                // then blanks both the date and the time.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date time = sdf.parse(createTime);
                    SimpleDateFormat sd = new SimpleDateFormat("HH:mm");
                    // getMonth is zero-based, hence the + 1. %2$2d pads the day to width two with
                    // a space, so day 5 prints as " 5".
                    holder.setText(R.id.tv_month, String.format("%1$d月%2$2d日", time.getMonth() + 1, time.getDate()));
                    holder.setText(R.id.tv_time, sd.format(time));
                } catch (Exception e) {
                    // 时间无法解析时不显示日期和时间
                    holder.setText(R.id.tv_month, "");
                    holder.setText(R.id.tv_time, "");
                }
            }
        };
    }

    @Override
    public void loadData() {
        // Arguments are read on each load, so orderId follows the latest arguments and falls back
        // to the previous value or empty.
        if (getArguments() != null && getArguments().containsKey("orderId")) {
            orderId = getArguments().getString("orderId");
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        // The parameter map goes through ParamSigner.sign before posting, and JsonCallback is
        // given this fragment.
        OkHttpUtils.post().url(ApiUrls.ORDER_LOGS)
                .params(ParamSigner.sign(map))
                .build()
                .execute(new JsonCallback<CommonResponse<LogsData>>(this) {
                    @Override
                    public void onResponse(CommonResponse<LogsData> response, int id) {
                        // setList is not called when the response is an error, when data is null,
                        // or when state is not "1". onError is also empty, so in these cases the
                        // list keeps whatever it last showed.
                        if (!response.isError()) {
                            final LogsData data = response.data;
                            if (data != null && "1".equals(data.state)) {
                                List<WaybillLog> logs = data.logs;
                                List<WaybillLog> realLogs = new ArrayList<>();
                                if (logs != null) {
                                    // Keeps the server order and adds one entry per type "4" log.
                                    // For example, types 1,2,3,4,5 become 1,2,3,9,4,5, with each
                                    // copy placed just before its source.
                                    for (int i = 0; i < logs.size(); i++) {
                                        WaybillLog log = logs.get(i);
                                        String type = log.type;
                                        if ("4".equalsIgnoreCase(type)) {
                                            // 装货签到时额外插入一条运输中记录
                                            WaybillLog startLog = new WaybillLog();
                                            // The copy takes the listed fields one by one from the
                                            // source log and changes only type, so a field not
                                            // copied here stays unset on the inserted entry.
                                            startLog.type = "9";
                                            startLog.imgUrl = log.imgUrl;
                                            startLog.longitude = log.longitude;
                                            startLog.latitude = log.latitude;
                                            startLog.createTime = log.createTime;
                                            startLog.des = log.des;
                                            startLog.driverName = log.driverName;
                                            startLog.mobile = log.mobile;
                                            startLog.merchantName = log.merchantName;
                                            startLog.loadAddress = log.loadAddress;
                                            startLog.unloadAddress = log.unloadAddress;
                                            // The copy goes in before the source, so the type "9"
                                            // row sits above the type "4" row in the timeline.
                                            realLogs.add(startLog);
                                            realLogs.add(log);
                                        } else {
                                            realLogs.add(log);
                                        }
                                    }
                                }

                                // realLogs is empty rather than null when the server sends no
                                // logs.
                                setList(realLogs);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
