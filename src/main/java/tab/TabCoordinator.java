package tab;

/**
 * Coordinator of the main screen's tabs, created lazily by FragmentNavigator.getTabCoordinator().
 * The screens and their events are wired by the navigator itself, so nothing is kept here.
 */
public class TabCoordinator {
}
