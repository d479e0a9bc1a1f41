package unnamed;

/** Told when a tooltip closes. */
public interface OnTooltipDismissListener {
    void onDismiss();
}
