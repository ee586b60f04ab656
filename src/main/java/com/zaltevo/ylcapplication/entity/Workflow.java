/*
 * Holds one workflow record so it can be passed between Android components as a Parcelable. The
 * record has string fields, a long creation value and two nested beans that each carry only an id.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor reads them back in
 * that same order. CREATOR calls that constructor when the framework rebuilds an instance. The
 * nested beans go through Java serialization inside the parcel rather than being written field by
 * field.
 */
package com.zaltevo.ylcapplication.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Workflow implements Parcelable {
    /**
     * objectCode : String
     * creationName : String
     * creationDate : 0
     * objectId : String
     * status : String
     * auditPageUrl: String
     * permissionCode: String
     * comment: String
     * name: String
     * deploy: DeployBean
     * priority: PriorityBean
     */

    private String auditPageUrl;
    private String permissionCode;
    private String comment;
    private String name;
    private Workflow.DeployBean deploy;
    private Workflow.PriorityBean priority;

    private String objectId;
    private String status;
    private String creationName;
    private String objectCode;
    /**
     * Written with writeLong and read back with readLong, so the full 64-bit value survives the
     * round trip; it stays 0 until set.
     */
    private long creationDate;

    public String getObjectCode() {
        return objectCode;
    }

    public String getCreationName() {
        return creationName;
    }

    public void setCreationName(String creationName) {
        this.creationName = creationName;
    }

    public long getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(long creationDate) {
        this.creationDate = creationDate;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAuditPageUrl() {
        return auditPageUrl;
    }

    public void setAuditPageUrl(String auditPageUrl) {
        this.auditPageUrl = auditPageUrl;
    }

    public String getPermissionCode() {
        return permissionCode;
    }

    public void setPermissionCode(String permissionCode) {
        this.permissionCode = permissionCode;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Workflow.DeployBean getDeploy() {
        return deploy;
    }

    public void setDeploy(Workflow.DeployBean deploy) {
        this.deploy = deploy;
    }

    public Workflow.PriorityBean getPriority() {
        return priority;
    }

    public void setPriority(Workflow.PriorityBean priority) {
        this.priority = priority;
    }

    /**
     * Serializable, not Parcelable, because writeToParcel stores it with writeSerializable; a
     * field added here must also be serializable or writing the parcel fails.
     */
    public static class DeployBean implements Serializable {
        public DeployBean(String id) {
            this.id = id;
        }

        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    public static class PriorityBean implements Serializable {
        public PriorityBean(String id) {
            this.id = id;
        }

        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * The Parcelable contract uses this bitmask to flag special contents such as file descriptors;
     * 0 says the parcel holds none.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is a contract with the Parcel constructor: both must list the same
        // fields in the same order with matching read and write calls, or every later field is
        // read from the wrong position.
        dest.writeString(this.auditPageUrl);
        dest.writeString(this.permissionCode);
        dest.writeString(this.comment);
        dest.writeString(this.name);
        // The constructor casts readSerializable back to the bean type, so whatever is written
        // here must be a DeployBean, and the next line's must be a PriorityBean.
        dest.writeSerializable(this.deploy);
        dest.writeSerializable(this.priority);
        dest.writeString(this.objectId);
        dest.writeString(this.status);
        dest.writeString(this.creationName);
        dest.writeString(this.objectCode);
        dest.writeLong(this.creationDate);
    }

    /**
     * Leaves every String and bean null and creationDate 0; callers fill the object through the
     * setters.
     */
    public Workflow() {
    }

    /**
     * Mirrors writeToParcel step by step, so adding a field means adding it in both places at the
     * same position.
     */
    protected Workflow(Parcel in) {
        this.auditPageUrl = in.readString();
        this.permissionCode = in.readString();
        this.comment = in.readString();
        this.name = in.readString();
        this.deploy = (Workflow.DeployBean) in.readSerializable();
        this.priority = (Workflow.PriorityBean) in.readSerializable();
        this.objectId = in.readString();
        this.status = in.readString();
        this.creationName = in.readString();
        this.objectCode = in.readString();
        this.creationDate = in.readLong();
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild Workflow objects from a
     * Parcel.
     */
    public static final Parcelable.Creator<Workflow> CREATOR = new Parcelable.Creator<Workflow>() {
        @Override
        public Workflow createFromParcel(Parcel source) {
            return new Workflow(source);
        }

        @Override
        public Workflow[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for the framework to
            // fill.
            return new Workflow[size];
        }
    };
}
