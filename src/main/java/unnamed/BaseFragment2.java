package unnamed;

/** The fragments of the account, cloud and help screens share BaseFragment's host and progress handling. */
public abstract class BaseFragment2 extends BaseFragment {
}
