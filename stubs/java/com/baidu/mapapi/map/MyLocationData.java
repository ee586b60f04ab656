// Stand-in for Baidu Map SDK com.baidu.mapapi.map.MyLocationData (not served): not kept (no location layer is drawn).
package com.baidu.mapapi.map;

public class MyLocationData {
    MyLocationData() {
    }

    public static class Builder {
        public Builder accuracy(float accuracy) {
            return this;
        }

        public Builder direction(float direction) {
            return this;
        }

        public Builder latitude(double latitude) {
            return this;
        }

        public Builder longitude(double longitude) {
            return this;
        }

        public MyLocationData build() {
            return new MyLocationData();
        }
    }
}
