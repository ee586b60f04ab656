/*
 * Carries the data of one visit between Android components by flattening it into a Parcel and
 * rebuilding it on the other side. The outer object writes its fields in a fixed sequence, and the
 * protected Parcel constructor reads them back in that same sequence, so both lists must change
 * together. The customer and project are nested Parcelables written with writeParcelable and read
 * with their own class loaders. Contacts travel as a typed list rebuilt through
 * LinkmanInfo.CREATOR. Getters and setters give plain access to each field without copying or
 * checking.
 */
package com.zaltevo.ylcapplication.sales.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class VisitParcelable implements Parcelable {

    private String id;
    private String code;
    private CustomerInfoBean customerInfo;
    /**
     * The visit date is held as a long, which the comment ties to a date/time picker, and an unset
     * value is parcelled as 0.
     */
    private long visitDate;//(拜访日期/时间选择器)
    private String visitTarget;
    private String remark;
    private ProjectInfoBean projectInfo;
    private String visitAddress;
    /**
     * Longitude and latitude are kept as strings and parcelled as text, so no numeric range is
     * enforced.
     */
    private String visitAddressLongitude;
    private String visitAddressLatitude;
    private String visitDetailedAddress;
    private String creationId;
    private String creationName;
    private String vistDepartment;//(拜访部门)
    /**
     * If this contact list is null, it comes back as null after a round trip, because
     * writeTypedList writes a marker for null and createTypedArrayList returns null when it reads
     * that marker.
     */
    private List<LinkmanInfo> linkmanInfos;//(联系人)


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public CustomerInfoBean getCustomerInfo() {
        return customerInfo;
    }

    public void setCustomerInfo(CustomerInfoBean customerInfo) {
        this.customerInfo = customerInfo;
    }

    public long getVisitDate() {
        return visitDate;
    }

    public void setVisitDate(long visitDate) {
        this.visitDate = visitDate;
    }

    public String getVisitTarget() {
        return visitTarget;
    }

    public void setVisitTarget(String visitTarget) {
        this.visitTarget = visitTarget;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public ProjectInfoBean getProjectInfo() {
        return projectInfo;
    }

    public void setProjectInfo(ProjectInfoBean projectInfo) {
        this.projectInfo = projectInfo;
    }

    public String getVisitAddress() {
        return visitAddress;
    }

    public void setVisitAddress(String visitAddress) {
        this.visitAddress = visitAddress;
    }

    public String getVisitAddressLongitude() {
        return visitAddressLongitude;
    }

    public void setVisitAddressLongitude(String visitAddressLongitude) {
        this.visitAddressLongitude = visitAddressLongitude;
    }

    public String getVisitAddressLatitude() {
        return visitAddressLatitude;
    }

    public void setVisitAddressLatitude(String visitAddressLatitude) {
        this.visitAddressLatitude = visitAddressLatitude;
    }

    public String getVisitDetailedAddress() {
        return visitDetailedAddress;
    }

    public void setVisitDetailedAddress(String visitDetailedAddress) {
        this.visitDetailedAddress = visitDetailedAddress;
    }

    public String getVistDepartment() {
        return vistDepartment;
    }

    public void setVistDepartment(String vistDepartment) {
        this.vistDepartment = vistDepartment;
    }

    public String getCreationId() {
        return creationId;
    }

    public void setCreationId(String creationId) {
        this.creationId = creationId;
    }

    public String getCreationName() {
        return creationName;
    }

    public void setCreationName(String creationName) {
        this.creationName = creationName;
    }

    public List<LinkmanInfo> getLinkmanInfos() {
        return linkmanInfos;
    }

    public void setLinkmanInfos(List<LinkmanInfo> linkmanInfos) {
        this.linkmanInfos = linkmanInfos;
    }


    /**
     * A minimal Parcelable wrapping only customerNameCn: writeToParcel writes it as a single
     * string and the Parcel constructor reads that string back.
     */
    public static class CustomerInfoBean implements Parcelable {

        private String customerNameCn;

        public String getCustomerNameCn() {
            return customerNameCn;
        }

        public void setCustomerNameCn(String customerNameCn) {
            this.customerNameCn = customerNameCn;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.customerNameCn);
        }

        public CustomerInfoBean() {
        }

        protected CustomerInfoBean(Parcel in) {
            this.customerNameCn = in.readString();
        }

        /**
         * CREATOR is the static field Android looks up to rebuild this type, which readParcelable
         * relies on when the outer object is unparcelled.
         */
        public static final Parcelable.Creator<CustomerInfoBean> CREATOR = new Parcelable.Creator<CustomerInfoBean>() {
            @Override
            public CustomerInfoBean createFromParcel(Parcel source) {
                return new CustomerInfoBean(source);
            }

            @Override
            public CustomerInfoBean[] newArray(int size) {
                return new CustomerInfoBean[size];
            }
        };
    }

    /**
     * Uses the same single-string parcel pattern as CustomerInfoBean, holding only the project
     * name that the outer object nests with writeParcelable.
     */
    public static class ProjectInfoBean implements Parcelable {

        private String projectName;

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.projectName);
        }

        public ProjectInfoBean() {
        }

        protected ProjectInfoBean(Parcel in) {
            this.projectName = in.readString();
        }

        public static final Parcelable.Creator<ProjectInfoBean> CREATOR = new Parcelable.Creator<ProjectInfoBean>() {
            @Override
            public ProjectInfoBean createFromParcel(Parcel source) {
                return new ProjectInfoBean(source);
            }

            @Override
            public ProjectInfoBean[] newArray(int size) {
                return new ProjectInfoBean[size];
            }
        };
    }

    /**
     * Uses the same single-string parcel pattern, holding one contact name.
     */
    public static class LinkmanInfosBean implements Parcelable {

        private String linkmanName;

        public String getLinkmanName() {
            return linkmanName;
        }

        public void setLinkmanName(String linkmanName) {
            this.linkmanName = linkmanName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.linkmanName);
        }

        public LinkmanInfosBean() {
        }

        protected LinkmanInfosBean(Parcel in) {
            this.linkmanName = in.readString();
        }

        public static final Parcelable.Creator<LinkmanInfosBean> CREATOR = new Parcelable.Creator<LinkmanInfosBean>() {
            @Override
            public LinkmanInfosBean createFromParcel(Parcel source) {
                return new LinkmanInfosBean(source);
            }

            @Override
            public LinkmanInfosBean[] newArray(int size) {
                return new LinkmanInfosBean[size];
            }
        };
    }

    /**
     * Returns 0 because no field holds a file descriptor, the only content kind this flag reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format, with code first and id last, matching the Parcel
        // constructor step for step. Swapping or inserting a write without the matching read
        // shifts every later field.
        dest.writeString(this.code);
        // writeParcelable records the nested object's class name and handles null, so a missing
        // customer comes back as null.
        dest.writeParcelable(this.customerInfo, flags);
        dest.writeLong(this.visitDate);
        dest.writeString(this.visitTarget);
        dest.writeString(this.remark);
        dest.writeParcelable(this.projectInfo, flags);
        dest.writeString(this.visitAddress);
        dest.writeString(this.visitAddressLongitude);
        dest.writeString(this.visitAddressLatitude);
        dest.writeString(this.visitDetailedAddress);
        dest.writeString(this.vistDepartment);
        dest.writeString(this.creationId);
        dest.writeString(this.creationName);
        // Writes a count and then each contact through its own writeToParcel, so LinkmanInfo must
        // be Parcelable and read back with its CREATOR.
        dest.writeTypedList(this.linkmanInfos);
        // The id is written last even though it is the first field declared, and the constructor
        // reads it last too.
        dest.writeString(this.id);
    }

    public VisitParcelable() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, and is protected so that
     * instances are normally created through CREATOR.
     */
    protected VisitParcelable(Parcel in) {
        this.code = in.readString();
        // Passing the nested class's loader lets readParcelable resolve the class name that
        // writeParcelable stored.
        this.customerInfo = in.readParcelable(CustomerInfoBean.class.getClassLoader());
        this.visitDate = in.readLong();
        this.visitTarget = in.readString();
        this.remark = in.readString();
        this.projectInfo = in.readParcelable(ProjectInfoBean.class.getClassLoader());
        this.visitAddress = in.readString();
        this.visitAddressLongitude = in.readString();
        this.visitAddressLatitude = in.readString();
        this.visitDetailedAddress = in.readString();
        this.vistDepartment = in.readString();
        this.creationId = in.readString();
        this.creationName = in.readString();
        // Builds a new ArrayList, calling LinkmanInfo.CREATOR once for each element that was
        // written.
        this.linkmanInfos = in.createTypedArrayList(LinkmanInfo.CREATOR);
        this.id = in.readString();
    }

    /**
     * The entry point Android uses to rebuild instances from a Parcel and to size arrays of them,
     * as happens when one is read back from an Intent extra.
     */
    public static final Parcelable.Creator<VisitParcelable> CREATOR = new Parcelable.Creator<VisitParcelable>() {
        @Override
        public VisitParcelable createFromParcel(Parcel source) {
            return new VisitParcelable(source);
        }

        @Override
        public VisitParcelable[] newArray(int size) {
            return new VisitParcelable[size];
        }
    };
}
