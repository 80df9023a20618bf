/*
 * Keeps a stack of screen entries, each holding a destination, its args and its saved fragment
 * state, and shows only the top entry as one fragment in the container. Calls to navigate, goBack
 * and popTo first go to the shown fragment if it is itself a Navigator, and change this stack only
 * when that fragment returns false. Moves are checked against the graph's routes, and a matching
 * rule may pop entries before the new screen is pushed. saveState writes the stack into a Bundle,
 * the constructor rebuilds the stack from that Bundle, and each local change is published through
 * screenFlow.
 */
package app.bottomsheet

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.coroutine.AppDispatchers
import app.coroutine.emitWithContext
import java.util.Stack
import navigation.Destinations
import navigation.Navigator

/**
 * Holds the bottom-to-top list of screen names; each entry's args and state go under the screen
 * name plus "_args" or "_savedState".
 */
private const val KEY_SCREEN_STACK_NAME = "SCREEN_STACK"
/**
 * Every fragment shown here gets this tag, so restore can find one that survived recreation.
 */
private const val FRAGMENT_TAG = "ScreenFragmentNavigator"

class FragmentScreenNavigator constructor(
  private val fragmentManager: FragmentManager,
  @IdRes private val containerId: Int,
  private val graph : NavGraphRules<Destinations>,
  private val startArgs: Bundle?,
  savedState: Bundle?,
  private val screenFactory: (Destinations, Bundle?) -> Fragment,
) : Navigator<Destinations> {

  /**
   * Set only by showFragment or restore; until then the first show uses add, and child delegation
   * is off.
   */
  private lateinit var currentFragment: Fragment

  /**
   * Seeded with the start destination so collectors have a value before init runs.
   */
  private val currentScreenState = MutableStateFlow(graph.startDestination)

  override val screenFlow: StateFlow<Destinations?> = currentScreenState

  /**
   * Lower entries keep args and saved instance state so going back can recreate their fragments.
   */
  private val screenStack = Stack<StackItem>()

  /**
   * One-shot values passed between screens; takeResult removes each one as it reads it.
   */
  private val results = mutableMapOf<String, Any>()

  init {
    // With no saved state the stack is empty, so navigate adds the start fragment. Saved state
    // without the stack key shows nothing.
    if (savedState == null) {
      navigate(graph.startDestination,startArgs)
    } else {
      if (savedState.containsKey(KEY_SCREEN_STACK_NAME)) {
        screenStack.clear()
        val allScreens = Destinations.values()
            .associateBy { it.name }

        // Names that no Destinations value matches are skipped; the order stays bottom to top, as
        // saveState wrote it.
        savedState.getStringArrayList(KEY_SCREEN_STACK_NAME)?.forEach { name ->
          val screen = allScreens[name]
          if (screen != null)
            screenStack.push(
              StackItem(
                screen,
            savedState.getBundle(screen.name + "_args"),
            savedState.getParcelable(screen.name + "_savedState")))
        }

        // Reuse the navigator's fragment if it survived recreation,
        // otherwise create one for the top of the restored stack.
        val fragment = fragmentManager.fragments.find { it.tag == FRAGMENT_TAG }
        if (fragment != null)
          currentFragment = fragment
        else
          showFragment(createFragment(currentItem = screenStack.peek()))
        val screenDest = screenStack.peek().screen
        currentScreenState.emitWithContext(screenDest,AppDispatchers.mainDispatcher)
      }
    }
  }

  override fun popTo(screen: Destinations): Boolean {
    val currentNavigator = getCurrentNavigator()
    val handled = currentNavigator?.popTo(screen) ?: false
    if (!handled) {
      // Pops only when the screen is in the stack. For example, with stack [A,B,C], popTo(A) pops
      // C and B and recreates A from its saved state.
      val screenIsInStack = this.screenStack.find { it.screen == screen } != null
      if (!screenIsInStack) return false
      if (this.screenStack.peek().screen == screen) return true
      while (this.screenStack.peek().screen != screen)
        this.screenStack.pop()
      this.showFragment(this.createFragment(this.screenStack.peek()))
      this.currentScreenState.emitWithContext(this.screenStack.peek().screen,AppDispatchers.mainDispatcher)
    }
    return true
  }

  override fun reset() {
    this.screenStack.clear()
    // With the stack empty, navigate skips delegation and the graph check and replaces the shown
    // fragment with the start screen.
    this.navigate(graph.startDestination,startArgs)
  }

  override val currentScreen: Destinations
    get() {
      return if (this.screenStack.isNotEmpty())
        this.screenStack.peek().screen
      else this.currentScreenState.value
    }


  override fun goBack(): Boolean {
    val currentNavigator = getCurrentNavigator()
    val handled = currentNavigator?.goBack() ?: false
    if (!handled) {
      // Keeps the last screen and reports the call as unhandled.
      if(this.screenStack.size < 2) return false
      this.screenStack.pop()
      this.showFragment(this.createFragment(this.screenStack.peek()))
      this.currentScreenState.emitWithContext(this.screenStack.peek().screen,AppDispatchers.mainDispatcher)
    }
    return true
  }

  private fun createFragment(currentItem: StackItem): Fragment {
    val screen = currentItem.screen
    val fragment = screenFactory(screen, currentItem.args)
    // The saved state must be set before the fragment is added, so the new fragment reopens where
    // it left off.
    fragment.setInitialSavedState(currentItem.savedState)
    return fragment
  }

  fun saveState(): Bundle {
    val outState = Bundle()
    if (screenStack.isNotEmpty()) {
      val screenNameList = ArrayList<String>()
      // Refreshes the top entry's state from the shown fragment before writing. An empty stack
      // gives an empty Bundle, which restores nothing.
      var currentItem = screenStack.peek()
      screenStack.pop()
      currentItem = StackItem.copy(currentItem,
        fragmentManager.saveFragmentInstanceState(currentFragment))
      screenStack.push(currentItem)
      screenStack.forEach {
        screenNameList.add(it.screen.name)
        val args = it.args
        if (args != null) outState.putBundle(it.screen.name + "_args", args)
        val savedState = it.savedState
        if (savedState != null) outState.putParcelable(it.screen.name + "_savedState", savedState)
      }
      outState.putStringArrayList(KEY_SCREEN_STACK_NAME, screenNameList)
    }
    return outState
  }

  override fun navigate(screen: Destinations, args: Bundle?): Boolean {
    // Throws before any delegation when args lacks a key the destination requires.
    val requestedMissing = screen.requiredArgs.filter { args == null || !args.containsKey(it.key) }
    if (requestedMissing.isNotEmpty()) throw Exception("Required args not provided for Screen Destination\n" + requestedMissing.joinToString(transform = ScreenNameFunction.INSTANCE as (Destinations.ArgumentKeys) -> CharSequence))
    val currentNavigator = getCurrentNavigator()
    val handled = currentNavigator?.navigate(screen, args) ?: false
    if (!handled) {
      if (!this.screenStack.isNotEmpty()) {
        this.showFragment(this.screenFactory(screen, args))
        this.screenStack.push(StackItem(screen, args, null))
      } else {
        // Navigating to the screen already on top fails unless the graph has a self route.
        val argsChanged = this.screenStack.peek().screen == screen
                  && !graph.hasRoute(screen,screen)
        if (argsChanged) return false
        var current = this.screenStack.peek()
        if (!graph.hasRoute(current.screen, screen)) {
          return false
        } else {
          var isPopUpStackSavedState = true
          val navigationRule = graph.findRule(current.screen,screen)
          if (navigationRule != null) {
            // Pops until the rule's target is on top, or until the stack is empty if the target is
            // absent. For example, [A,B] going B to C with popUpTo A inclusive leaves [] and then
            // [C]; non-inclusive leaves [A] and then [A,C].
            while(this.screenStack.isNotEmpty() && this.screenStack.peek().screen != navigationRule.popUpToDestination) this.screenStack.pop()
            if (this.screenStack.isNotEmpty() && navigationRule.popUpToInclusive) this.screenStack.pop()
            isPopUpStackSavedState = this.screenStack.isEmpty() || this.screenStack.peek().screen ==
                current.screen
          }
          // Saves the outgoing fragment only if its entry is still on top and the fragment is
          // still added to the manager.
          if (this.screenStack.isNotEmpty() && isPopUpStackSavedState && this.currentFragment.isAdded) {
            this.screenStack.pop()
            current = StackItem.copy(current, fragmentManager.saveFragmentInstanceState(currentFragment))
            this.screenStack.push(current)
          }
          this.showFragment(this.screenFactory(screen, args))
          this.screenStack.push(StackItem(screen, args, null))
        }
      }

      // Moves handled by a child navigator do not change this flow.
      this.currentScreenState.emitWithContext(screen,AppDispatchers.mainDispatcher)
    }
    return true
  }


  private fun showFragment(fragment: Fragment) {
    val transaction = fragmentManager.beginTransaction()
    if (::currentFragment.isInitialized) {
      transaction.replace(this.containerId, fragment, FRAGMENT_TAG)
    } else transaction.add(containerId, (fragment), FRAGMENT_TAG)

    // The commit runs later, but currentFragment points to the new fragment at once.
    transaction.commit()
    currentFragment = fragment
  }

  override fun putResult(key: String, value: Any?) {
    // A null value removes the key, so null cannot be stored.
    if (value == null) results.remove(key) else results[key] = value
  }

  override fun <V> takeResult(key: String): V? {
    val result = try {
      val value = results[key]
      results.remove(key)
      value
    } catch (e: Exception) {
      null
    }
    // V is erased, so this cast does not check the type; a mismatch shows up where the caller uses
    // the value.
    return result as? V
  }

  private fun getCurrentNavigator(): Navigator<Destinations>? {
    var uiNavigator: Navigator<Destinations>? = null
    if (!::currentFragment.isInitialized || screenStack.isEmpty()) return null
    val currentFragment = currentFragment
    if (currentFragment is Navigator<*>)
      try {
        val navigator = currentFragment as Navigator<Destinations>
        // Reading currentScreen probes the child; if it throws, the child is not used as a
        // navigator.
        navigator.currentScreen
        uiNavigator = navigator
      } catch (exception: Exception) { /* make sure cast success */}
    return uiNavigator
  }

}
