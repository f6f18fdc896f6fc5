/*
 * Gson fills the status and the vehicle list by field name. Each entry keeps the MAC, BLE name and
 * the two passwords as the strings sent. A missing vehicleArr leaves the getter returning null.
 */
package com.teldatro.mimida.bean;

import java.util.List;

/**
 * Gson bean: the reply of user.php getBleInfo: the vehicles bound to the user.
 */
public class BindBean {
    private String status;
    private List<VehicleArrBean> vehicleArr;

    public String getStatus() {
        return status;
    }

    public List<VehicleArrBean> getVehicleArr() {
        return vehicleArr;
    }

    public static class VehicleArrBean {
        private String mac;
        private String bleName;
        private String blePassword;
        private String lockCarPassword;

        public String getMac() {
            return mac;
        }

        public String getBleName() {
            return bleName;
        }

        public String getBlePassword() {
            return blePassword;
        }

        public String getLockCarPassword() {
            return lockCarPassword;
        }
    }
}
