/*
 * Holds what was last seen for one runtime permission (its label, check result and whether a
 * rationale was due), with setters that return the record so calls can be chained.
 */
package permission;

public class PermissionRecord {
    /**
     * Stored but never read back here.
     */
    private String permission;
    private String label;
    private int resultCode;
    private boolean rationaleShown;

    public PermissionRecord() {
    }

    public String getLabel() {
        return label;
    }

    public int getResultCode() {
        return resultCode;
    }

    public boolean isRationaleShown() {
        return rationaleShown;
    }

    public PermissionRecord setLabel(String label) {
        this.label = label;
        return this;
    }

    public PermissionRecord setPermission(String permission) {
        this.permission = permission;
        return this;
    }

    public PermissionRecord setResultCode(int resultCode) {
        this.resultCode = resultCode;
        return this;
    }

    public PermissionRecord setRationaleShown(boolean rationaleShown) {
        this.rationaleShown = rationaleShown;
        return this;
    }
}
