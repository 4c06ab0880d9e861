/*
 * Plain holder for one dashboard tile, filled through setters and read by DashGridAdapter; both
 * int fields are resource ids and stay zero until set.
 */
package match.tip.sm;

/**
 * One dashboard tile. imageCircle is a colour resource, imageIcon a drawable resource.
 */
public class DashGridModal {
    private String title, subttl;
    /**
     * Set both before the tile is shown, because zero is no valid resource.
     */
    private int imageCircle, imageIcon;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSubttl() { return subttl; }
    public void setSubttl(String subttl) { this.subttl = subttl; }
    public int getImageCircle() { return imageCircle; }
    public void setImageCircle(int imageCircle) { this.imageCircle = imageCircle; }
    public int getImageIcon() { return imageIcon; }
    public void setImageIcon(int imageIcon) { this.imageIcon = imageIcon; }
}
