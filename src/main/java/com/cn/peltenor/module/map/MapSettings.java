/*
 * Static helpers for an AMap map. createLocationStyle returns a my-location style with a custom
 * icon, a transparent border and a tinted accuracy circle. configureUiSettings applies a fixed set
 * of gesture and control flags directly to the given map. getMapCenterPoint converts the camera
 * target to a point on screen.
 */
package com.cn.peltenor.module.map;

import android.graphics.Color;
import android.graphics.Point;

import com.amap.api.maps.AMap;
import com.amap.api.maps.Projection;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.cn.peltenor.R;

public class MapSettings {

    //创建一个小蓝点的Style
    public static MyLocationStyle createLocationStyle() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.interval(5000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.myLocationType(5);
        myLocationStyle.showMyLocation(true);                        //设置是否显示定位小蓝点，用于满足只想使用定位，不想使用定位小蓝点的场景，设置false以后图面上不再有定位蓝点的概念，但是会持续回调位置信息。

        //设置定位蓝点的Style
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_my_location));
        // 自定义精度范围的圆形边框颜色  都为0则透明
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        //自定义精度范围的圆形边框宽度  0 无宽度
        myLocationStyle.strokeWidth(0);
        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(Color.parseColor("#4d5bb3d2"));

        //设置定位蓝点的Bitmap的锚点
        myLocationStyle.anchor(0.5f, 0.5f);
        // The style does nothing until the caller applies it to a map.
        return myLocationStyle;
    }


    public static void configureUiSettings(AMap aMap) {
        // UiSettings acts directly on this map, so the method needs no return value.
        UiSettings uiSettings = aMap.getUiSettings();

        // 设置是否允许缩放手势
        uiSettings.setZoomGesturesEnabled(true);

        // 控制比例尺控件是否显示
        uiSettings.setScaleControlsEnabled(true);
        // 控制定位按钮是否显示
        uiSettings.setMyLocationButtonEnabled(false);

        //设置是否允许拖动地图改变俯视角度
        uiSettings.setTiltGesturesEnabled(false);
        //设置是否显示缩放按钮
        uiSettings.setZoomControlsEnabled(false);
        //设置是否允许拖动改变地图方向
        uiSettings.setRotateGesturesEnabled(false);
        // Pinch zoom scales around the map centre instead of the point between the fingers, which
        // keeps the camera target fixed while zooming.
        uiSettings.setGestureScaleByMapCenter(true);
    }


    /**
     * The result is in screen pixels and uses the current projection, so it reflects the camera as
     * it is at the moment of the call.
     */
    public static Point getMapCenterPoint(AMap aMap) {
        final LatLng mapCenterLatLng = aMap.getCameraPosition().target;
        Projection projection = aMap.getProjection();
        return projection.toScreenLocation(mapCenterLatLng);
    }
}
