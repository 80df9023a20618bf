/*
 * Reads a navigation XML resource into a tree of plain items, then resolves that tree into rules
 * saying which destination may be reached from which, and what to pop on the way. parseNavGraph
 * walks the resource and hands navigation elements to parseNavigation, which recurses into nested
 * navigation and collects destinations and actions. buildNavGraph then maps every string id to a
 * destination through the caller's label lookup. Each nested graph becomes its own NavGraphRules
 * in nestedRules, resolved with its parent's lookup so it can name ids of enclosing graphs.
 * skipElement, parseAction and parseNavigation each return with the pull parser on the end tag of
 * the element they consumed.
 */
package app.bottomsheet;

import android.content.Context;
import android.content.res.XmlResourceParser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Stack;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import navigation.Navigator;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class NavGraphRules<D extends Navigator.Destination> {
    /**
     * One shared parser instance; NavGraphParser has no fields, so buildNavGraph reuses it when
     * recursing into nested graphs.
     */
    public static final NavGraphParser Companion = new NavGraphParser();

    /**
     * Destination resolved from the navigation element's startDestination id; it is the start
     * screen of a nested graph when that id names a nested navigation element.
     */
    public final D startDestination;
    /**
     * Stores rules for all defined Routes
     * [Start Destination]: [Rules for each connected to the start destination]
     */
    public final Map<D, Map<D, PopUpRule<D>>> routes;
    /**
     * Stores global rules valid for every destination.
     */
    public final Map<D, PopUpRule<D>> globalDestinations;
    /**
     * Rules of nested navigation elements, consulted by hasRoute and findRule only after this
     * graph's own routes and global destinations.
     */
    public final List<NavGraphRules<D>> nestedRules;

    /**
     * Keeps the given maps and list without copying; inner maps built by buildNavGraph hold null
     * PopUpRule values for actions that have no popUpTo.
     */
    @SuppressWarnings("unchecked")
    public NavGraphRules(
            D startDestination,
            Map<D, ? extends Map<D, PopUpRule<D>>> routes,
            Map<D, PopUpRule<D>> globalDestinationMap,
            List<NavGraphRules<D>> nestedRules) {
        this.startDestination = startDestination;
        // Cast through the raw Map type, since a map typed with a wildcard value cannot be
        // assigned to the exact nested Map type directly; nothing is checked at runtime.
        this.routes = (Map<D, Map<D, PopUpRule<D>>>) (Map) routes;
        this.globalDestinations = globalDestinationMap;
        this.nestedRules = nestedRules;
    }

    /**
     * True when the end destination is a key among the start's routes, among the global
     * destinations whatever the start, or in any nested rules, searched recursively. It uses
     * containsKey, so an action without popUpTo, stored with a null rule, still counts as a route.
     */
    public boolean hasRoute(D startDestination, D endDestination) {
        Map<D, PopUpRule<D>> routesFromStart = this.routes.get(startDestination);
        return (routesFromStart != null && routesFromStart.containsKey(endDestination))
                || (globalDestinations.containsKey(endDestination))
                || nestedRules.stream()
                .anyMatch(rules -> rules.hasRoute(startDestination, endDestination));
    }

    /**
     * Looks in the same order as hasRoute: the start's routes, then global destinations, then the
     * first nested rules reporting the route. A route stored with a null rule falls through to the
     * later sources, so a route can exist while this returns null.
     */
    @Nullable
    public PopUpRule<D> findRule(D startDestination, D endDestination) {
        Map<D, PopUpRule<D>> routesFromStart = this.routes.get(startDestination);
        PopUpRule<D> result = routesFromStart == null ? null : routesFromStart.get(endDestination);
        if (result != null) {
            return result;
        } else {
            PopUpRule<D> globalPopUp = globalDestinations.get(endDestination);
            if (globalPopUp != null) {
                return globalPopUp;
            } else {
                // If nested rules A and B both report the route, only A is asked, even when A's
                // own lookup ends in null.
                return nestedRules.stream()
                        .filter(nr -> nr.hasRoute(startDestination, endDestination))
                        .findFirst()
                        .map(it -> it.findRule(startDestination, endDestination))
                        .orElse(null);
            }
        }
    }

    /**
     * Prints the start screen, each destination with the destinations it can reach, any global
     * destinations, then each nested rules object through its own multi-line toString; pop details
     * are not printed.
     */
    @NonNull
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append("[Start Screen: ").append(startDestination).append("]").append('\n').append('\n');

        for (Map.Entry<D, Map<D, PopUpRule<D>>> entry : routes.entrySet()) {
            D currentDestination = entry.getKey();
            Map<D, PopUpRule<D>> destinationRules = entry.getValue();

            builder.append(currentDestination).append('\n');

            for (Map.Entry<D, PopUpRule<D>> rule : destinationRules.entrySet()) {
                D popUpDestination = rule.getKey();
                builder.append("  ↪ ").append(popUpDestination).append('\n');
            }
            builder.append('\n');
        }

        if (!globalDestinations.isEmpty()) {
            builder.append("[Global Destination]").append('\n');
            for (Map.Entry<D, PopUpRule<D>> entry : globalDestinations.entrySet()) {
                D globalDest = entry.getKey();
                builder.append("  ↪ ").append(globalDest).append('\n');
            }
        }

        for (NavGraphRules<D> nested : nestedRules) {
            builder.append("NavigationRules:").append('\n');
            builder.append("   ↪ ").append(nested).append('\n');
        }
        return builder.toString();
    }

    /**
     * Pop target of a route: the destination to pop up to and whether that destination itself is
     * included, taken from an action's popUpTo and popUpToInclusive attributes.
     */
    public static final class PopUpRule<D extends Navigator.Destination> {
        public final D popUpToDestination;
        public final boolean popUpToInclusive;

        public PopUpRule(D popUpToDestination, boolean popUpToInclusive) {
            this.popUpToDestination = popUpToDestination;
            this.popUpToInclusive = popUpToInclusive;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }

            if (!(o instanceof PopUpRule)) {
                return false;
            }

            PopUpRule<?> rule = (PopUpRule<?>) o;

            if (!Objects.equals(popUpToDestination, rule.popUpToDestination)) {
                return false;
            }

            return popUpToInclusive == rule.popUpToInclusive;
        }

        /**
         * Calls hashCode on popUpToDestination directly, so it needs a non-null destination;
         * buildNavGraph creates rules only with results of findDestination, which never returns
         * null.
         */
        @Override
        public int hashCode() {
            int result = popUpToDestination.hashCode();
            result = 31 * result + (popUpToInclusive ? 1 : 0);
            return result;
        }

        @NonNull
        @Override
        public String toString() {
            return "DestinationRules(popUpToDestination=" + popUpToDestination + ", popUpToInclusive=" + popUpToInclusive + ")";
        }

    }

    public static final class NavGraphParser {

        /**
         * Consumes the element whose start tag the parser is on, with all its children, and
         * returns with the parser on that element's matching end tag; callers then call next to
         * move past it.
         */
        public void skipElement(XmlResourceParser xpp) throws IOException, XmlPullParserException {
            String currentElement = xpp.getName();
            Stack<String> elementStack = new Stack<>();
            elementStack.push(currentElement);
            xpp.next();
            // The stack only ever holds this element's name; deeper nesting is handled by
            // recursion, so the first end tag with this name reached at this level closes the
            // element.
            while (!elementStack.isEmpty()) {
                int event = xpp.getEventType();

                if (event == XmlPullParser.START_TAG) {
                    // The recursive call returns on the child's end tag; next steps past it so the
                    // loop inspects the following sibling or this element's end tag.
                    skipElement(xpp);
                    xpp.next();
                } else if ((event == XmlPullParser.END_TAG) && !elementStack.isEmpty() && elementStack.peek().equals(currentElement)) {
                    // Popping empties the stack and ends the loop without advancing, which leaves
                    // the parser on the end tag.
                    elementStack.pop();
                }
            }
        }

        /**
         * Builds a complete NavGraph rules object from an already parsed NavigationItem
         */
        public <D extends Navigator.Destination> NavGraphRules<D> buildNavGraph(NavigationItem navigationItem, Function1<? super String, ? extends D> labelToDestination, @Nullable Function2<? super String, ? super String, ? extends D> nestedLabelLookUp) throws Exception {
            // Maps each direct destination's id to the destination its label resolves to; an
            // unknown label fails the whole build. For example, id home with label Home maps to
            // whatever labelToDestination returns for Home.
            Map<String, D> idToDestinationMapping = new LinkedHashMap<>();
            for (DestinationItem destinationItem : navigationItem.destinations) {
                D destination = labelToDestination.invoke(destinationItem.label);
                if (destination == null) {
                    throw new Exception("Invalid label! -> " + destinationItem.label);
                }
                idToDestinationMapping.put(destinationItem.id, destination);
            }
            // Maps each nested navigation id to the destination of its start screen, which must be
            // one of that nested element's direct destinations. So an action targeting a nested
            // graph id, say settingsGraph starting at settingsMain labelled Settings, resolves to
            // the Settings destination.
            Map<String, D> idToNestedDestinations = new LinkedHashMap<>();
            for (NavigationItem nestedItem : navigationItem.nestedNavigationItems) {
                DestinationItem startDestination = null;
                for (DestinationItem destinationItem : nestedItem.destinations) {
                    if (Objects.equals(destinationItem.id, nestedItem.startDestinationId)) {
                        startDestination = destinationItem;
                        break;
                    }
                }
                if (startDestination == null) {
                    throw new Exception("No startDestination found for nested nav!");
                }
                D destination = labelToDestination.invoke(startDestination.label);
                if (destination == null) {
                    throw new Exception("Invalid label! -> " + startDestination.label);
                }
                idToNestedDestinations.put(nestedItem.id, destination);
            }

            // Resolves an id in order: this graph's destinations, this graph's nested navigation
            // ids, then the lookup passed in, which for a nested graph is the parent's
            // findDestination. The label only feeds the error message and that passed lookup.
            Function2<String, String, D> findDestination = (id, label) -> {
                D result = idToDestinationMapping.get(id);
                if (result == null) {
                    result = idToNestedDestinations.get(id);
                    if (result == null) {
                        if (nestedLabelLookUp != null) {
                            result = nestedLabelLookUp.invoke(id, label);
                        }
                        if (result == null) {
                            // Function2.invoke declares no checked exceptions, so the exception
                            // goes through sneakyThrow and leaves buildNavGraph unchanged.
                            throw sneakyThrow(new Exception("No matching id found for " + label));
                        }
                    }
                }
                return result;
            };
            // Turns actions into a destination-to-rule map in action order; a second action to the
            // same destination replaces the first one's rule but keeps its position, as
            // LinkedHashMap put does.
            Function2<Collection<ActionItem>, String, Map<D, PopUpRule<D>>> createActionMap = (actions, label) -> {
                Map<D, PopUpRule<D>> actionMap = new LinkedHashMap<>();
                for (ActionItem action : actions) {
                    D result = findDestination.invoke(action.destinationId, label + ": Action Destination");
                    Pair<String, Boolean> popUpToItem = action.popUpToItem;
                    // An action without popUpTo is still stored, with a null value, so hasRoute
                    // sees it while findRule falls through.
                    PopUpRule<D> popUpRule = (popUpToItem == null) ? null : new PopUpRule<>(
                            findDestination.invoke(popUpToItem.getFirst(), label + ": Action PopUpToDest"),
                            popUpToItem.getSecond());
                    actionMap.put(result, popUpRule);
                }
                return actionMap;
            };

            // A startDestination naming a nested navigation id yields that nested graph's start
            // screen; an id found nowhere throws.
            D startDestination = findDestination.invoke(navigationItem.startDestinationId, "StartDestination");

            // Keyed by resolved destination: two destination elements resolving to equal
            // destinations share one entry, and the later element's actions replace the earlier
            // ones.
            Map<D, Map<D, PopUpRule<D>>> routesMap = new LinkedHashMap<>();
            for (DestinationItem destinationItem : navigationItem.destinations) {
                routesMap.put(findDestination.invoke(destinationItem.id, destinationItem.label), createActionMap.invoke(destinationItem.actions, destinationItem.label));
            }

            // Actions placed directly under the navigation element become global destinations,
            // reachable from any start.
            Map<D, PopUpRule<D>> globalNavigation = createActionMap.invoke(navigationItem.actions, "Main");

            List<NavGraphRules<D>> nested = new ArrayList<>(navigationItem.nestedNavigationItems.size());
            for (NavigationItem nestedItem : navigationItem.nestedNavigationItems) {
                // Each nested graph gets this graph's findDestination as its fallback, so lookups
                // chain upward through every enclosing graph.
                nested.add(NavGraphRules.Companion.buildNavGraph(nestedItem, labelToDestination, findDestination));
            }

            return new NavGraphRules<>(startDestination, routesMap, globalNavigation, nested);
        }

        /**
         * Reads destination, popUpTo and popUpToInclusive from the action's attributes, then skips
         * any children; the destination attribute is required.
         */
        public ActionItem parseAction(XmlResourceParser xpp) throws Exception {
            String currentElement = xpp.getName();
            Stack<String> elementStack = new Stack<>();
            elementStack.push(currentElement);

            String destination = null;
            String popUpTo = null;
            boolean popUpToInclusive = false;

            for (int i = 0, count = xpp.getAttributeCount(); i < count; i++) {
                String attribute = xpp.getAttributeName(i);
                int attributeType = 0;
                // Compares the attribute name case-insensitively with each NavAttributeNames name
                // in turn, so popUpToInclusive matches POPUPTOINCLUSIVE; a name matching none
                // leaves 0 and is ignored.
                for (int type = NavAttributeNames.ID; type <= NavAttributeNames.POPUPTOINCLUSIVE; type++) {
                    if (NavAttributeNames.nameOf(type).equalsIgnoreCase(attribute)) {
                        attributeType = type;
                        break;
                    }
                }
                // ID, LABEL and STARTDESTINATION are recognised but have no case here, so they are
                // ignored on an action.
                switch (attributeType) {
                    case NavAttributeNames.DESTINATION:
                        destination = xpp.getAttributeValue(i);
                        break;
                    case NavAttributeNames.POPUPTO:
                        popUpTo = xpp.getAttributeValue(i);
                        break;
                    case NavAttributeNames.POPUPTOINCLUSIVE:
                        // Boolean.parseBoolean gives true only for the text true in any letter
                        // case; any other value gives false, as does leaving the attribute out.
                        popUpToInclusive = Boolean.parseBoolean(xpp.getAttributeValue(i));
                        break;
                }
            }
            if (destination == null) {
                throw new Exception("Missing [destination] attribute!");
            } else {
                // popUpToInclusive only takes effect together with popUpTo; without popUpTo it is
                // dropped.
                Pair<String, Boolean> popUpToItem = (popUpTo == null) ? null : new Pair<>(popUpTo, popUpToInclusive);
                // Children of an action are not used; this loop skips them as skipElement does and
                // stops on the action's end tag.
                xpp.next();
                while (!elementStack.isEmpty()) {
                    int event = xpp.getEventType();

                    if (event == XmlPullParser.START_TAG) {
                        skipElement(xpp);
                        xpp.next();
                    } else if ((event == XmlPullParser.END_TAG) && !elementStack.isEmpty() && elementStack.peek().equals(currentElement)) {
                        elementStack.pop();
                    }
                }
                return new ActionItem(destination, popUpToItem);
            }
        }

        /**
         * omits navigation nested in destinations
         */
        public NavigationItem parseNavigation(XmlResourceParser xpp) throws Exception {
            // Parses the navigation element at the current start tag: requires id and
            // startDestination, gathers direct destinations, first-level actions and nested
            // navigation elements, skips other elements, and returns on its end tag.
            String currentElement = xpp.getName();
            Stack<String> elementStack = new Stack<>();
            elementStack.push(currentElement);
            String id = null;
            String startDestinationId = null;

            for (int i = 0, count = xpp.getAttributeCount(); i < count; i++) {
                String attribute = xpp.getAttributeName(i);
                int attributeType = 0;
                for (int type = NavAttributeNames.ID; type <= NavAttributeNames.POPUPTOINCLUSIVE; type++) {
                    if (NavAttributeNames.nameOf(type).equalsIgnoreCase(attribute)) {
                        attributeType = type;
                        break;
                    }
                }
                switch (attributeType) {
                    case NavAttributeNames.ID:
                        id = xpp.getAttributeValue(i);
                        break;
                    case NavAttributeNames.STARTDESTINATION:
                        startDestinationId = xpp.getAttributeValue(i);
                        break;
                }
            }
            // startDestinationId is not checked against the destinations here; buildNavGraph fails
            // later if it resolves to nothing.
            if (id == null) {
                throw new Exception("Missing [id] attribute!");
            } else if (startDestinationId == null) {
                throw new Exception("Missing [startDestination] attribute!");
            } else {
                List<DestinationItem> destinations = new ArrayList<>();
                List<ActionItem> actions = new ArrayList<>();
                List<NavigationItem> nested = new ArrayList<>();

                xpp.next();
                while (!elementStack.isEmpty()) {
                    int event = xpp.getEventType();

                    if (event == XmlPullParser.START_TAG) {
                        String elementName = xpp.getName();
                        int kind = 0;
                        // Element kinds come from comparing the tag name case-insensitively with
                        // NavigationKind.nameOf for 1 to 4; a tag matching none gets 0 and is
                        // skipped.
                        for (int type = 1; type <= 4; type++) {
                            if (NavigationKind.nameOf(type).equalsIgnoreCase(elementName)) {
                                kind = type;
                                break;
                            }
                        }
                        switch (kind) {
                            // nested navigation
                            case 1:
                                // The recursion returns on the nested element's end tag, which the
                                // next call below steps past.
                                nested.add(parseNavigation(xpp));
                                break;
                            // destination elements
                            case 2:

                            // Kinds 2 and 3 are handled alike, case 2 falling through; each needs
                            // id and label attributes.
                            case 3: {
                                String elementId = null;
                                String label = null;
                                List<ActionItem> elementActions = new ArrayList<>();
                                Stack<String> destinationStack = new Stack<>();
                                destinationStack.push(elementName);

                                for (int i = 0, count = xpp.getAttributeCount(); i < count; i++) {
                                    String attribute = xpp.getAttributeName(i);
                                    int attributeType = 0;
                                    for (int type = NavAttributeNames.ID; type <= NavAttributeNames.POPUPTOINCLUSIVE; type++) {
                                        if (NavAttributeNames.nameOf(type).equalsIgnoreCase(attribute)) {
                                            attributeType = type;
                                            break;
                                        }
                                    }
                                    switch (attributeType) {
                                        case NavAttributeNames.ID:
                                            elementId = xpp.getAttributeValue(i);
                                            break;
                                        case NavAttributeNames.LABEL:
                                            label = xpp.getAttributeValue(i);
                                            break;
                                    }
                                }
                                if (elementId == null) {
                                    throw new Exception("Missing [id] attribute!");
                                } else if (label == null) {
                                    throw new Exception("Missing [label] attribute!");
                                } else {
                                    xpp.next();
                                    // Walks the destination's children: actions are parsed into
                                    // this destination, and every other child, nested navigation
                                    // included, is skipped whole.
                                    while (!destinationStack.isEmpty()) {
                                        event = xpp.getEventType();

                                        if (event == XmlPullParser.START_TAG) {
                                            String _elementName = xpp.getName();
                                            int childKind = 0;
                                            for (int type = 1; type <= 4; type++) {
                                                if (NavigationKind.nameOf(type).equalsIgnoreCase(_elementName)) {
                                                    childKind = type;
                                                    break;
                                                }
                                            }
                                            switch (childKind) {
                                                // action
                                                case 4:
                                                    elementActions.add(parseAction(xpp));
                                                    break;
                                                default:
                                                    skipElement(xpp);
                                            }
                                            // Each child handler returns on the child's end tag,
                                            // so next moves to the following sibling or the
                                            // destination's end tag.
                                            xpp.next();
                                        } else if ((event == XmlPullParser.END_TAG) && !destinationStack.isEmpty() && destinationStack.peek().equals(elementName)) {
                                            destinationStack.pop();
                                        }
                                    }
                                    DestinationItem destinationItem = new DestinationItem(
                                            elementId,
                                            label,
                                            elementActions);

                                    destinations.add(destinationItem);
                                }
                                break;
                            }

                            // action
                            case 4: {
                                // Actions directly under navigation are collected apart from
                                // destinations and become global destinations in buildNavGraph.
                                actions.add(parseAction(xpp));
                                break;
                            }
                            default:
                                skipElement(xpp);
                        }
                        // Every branch above leaves the parser on the end tag of the element it
                        // handled; this steps past it.
                        xpp.next();
                    } else if ((event == XmlPullParser.END_TAG) && !elementStack.isEmpty() && elementStack.peek().equals(currentElement)) {
                        elementStack.pop();
                    }
                }
                return new NavigationItem(
                        id,
                        startDestinationId,
                        actions,
                        destinations,
                        nested
                );
            }
        }

        /**
         * Parses the navigation XML resource and builds its rules.
         *
         * @param context     current context
         * @param navResId    navigation resource id
         * @param labelLookUp maps a destination label to its destination
         * @return the rules built from the parsed navigation
         */
        @NonNull
        public <D extends Navigator.Destination> NavGraphRules<D> parseNavGraph(Context context, int navResId, Function1<? super String, ? extends D> labelLookUp) {
            // try-with-resources closes the resource parser on every path, including when parsing
            // or building throws.
            try (XmlResourceParser xpp = context.getResources().getXml(navResId)) {

                int eventType = xpp.getEventType();
                NavigationItem result = null;

                // Walks the whole document; tags that are not navigation are stepped into rather
                // than skipped, so a navigation element nested inside other elements is still
                // found. When several are found, the last one parsed is used.
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        String elementName = xpp.getName();
                        int kind = 0;
                        for (int type = 1; type <= 4; type++) {
                            if (NavigationKind.nameOf(type).equalsIgnoreCase(elementName)) {
                                kind = type;
                                break;
                            }
                        }
                        switch (kind) {
                            // navigation
                            case 1:
                                result = parseNavigation(xpp);
                                break;
                            default:
                                break;
                        }
                    }
                    eventType = xpp.next();
                }
                if (result == null) {
                    throw new Exception("Missing [navigation] as top level attribute!");
                }
                // No fallback lookup at the top level, so an id found neither among this graph's
                // destinations nor its nested navigation ids fails the build.
                return buildNavGraph(result, labelLookUp, null);
            } catch (Throwable thrown) {
                // Every throwable, checked ones such as IOException, XmlPullParserException or the
                // validation Exception included, is rethrown unchanged although the method
                // declares none.
                throw sneakyThrow(thrown);
            }
        }

        // Rethrows checked exceptions unchanged without declaring them
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // Declared to return RuntimeException so callers can write throw sneakyThrow(x),
            // telling the compiler the path ends; T is inferred as an unchecked type and the
            // erased cast lets any throwable through.
            throw (T) thrown;
        }
    }

    /**
     * Parsed navigation element: its id, startDestination id, first-level actions, direct
     * destinations and nested navigation elements, all as raw strings before resolution.
     */
    public static final class NavigationItem {
        public final String id;
        public final String startDestinationId;
        public final Collection<ActionItem> actions;
        public final Collection<DestinationItem> destinations;
        public final Collection<NavigationItem> nestedNavigationItems;

        public NavigationItem(String id,
                       String startDestinationId,
                       Collection<ActionItem> actions,
                       Collection<DestinationItem> destinations,
                       Collection<NavigationItem> nestedNavigationItems) {
            this.id = id;
            this.startDestinationId = startDestinationId;
            this.actions = actions;
            this.destinations = destinations;
            this.nestedNavigationItems = nestedNavigationItems;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }

            if (!(o instanceof NavigationItem)) {
                return false;
            }

            NavigationItem item = (NavigationItem) o;

            if (!Objects.equals(id, item.id)) {
                return false;
            }
            if (!Objects.equals(startDestinationId, item.startDestinationId)) {
                return false;
            }
            // Collection fields compare through their own equals; the parser's ArrayLists compare
            // order-sensitively.
            if (!Objects.equals(actions, item.actions)) {
                return false;
            }
            if (!Objects.equals(destinations, item.destinations)) {
                return false;
            }

            return Objects.equals(nestedNavigationItems, item.nestedNavigationItems);
        }

        @Override
        public int hashCode() {
            // Calls hashCode on every field directly, so all must be non-null; parseNavigation
            // ensures this by rejecting a missing id or startDestination and always passing lists.
            int result = id.hashCode();
            result = 31 * result + startDestinationId.hashCode();
            result = 31 * result + actions.hashCode();
            result = 31 * result + destinations.hashCode();
            result = 31 * result + nestedNavigationItems.hashCode();
            return result;
        }

        @NonNull
        @Override
        public String toString() {
            return "NavigationItem(" + "id=" + id + ", startDestinationId=" + startDestinationId + ", actions=" + actions + ", destinations=" + destinations + ", nestedNavigationItems=" + nestedNavigationItems + ")";
        }
    }

    /**
     * Parsed destination element: id, label and the actions declared inside it; element kinds 2
     * and 3 produce the same item.
     */
    public final static class DestinationItem {
        public final String id;
        public final String label;
        public final Collection<ActionItem> actions;

        public DestinationItem(String id, String label, Collection<ActionItem> actions) {
            this.id = id;
            this.label = label;
            this.actions = actions;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }

            if (!(o instanceof DestinationItem)) {
                return false;
            }

            DestinationItem item = (DestinationItem) o;

            if (!Objects.equals(id, item.id)) {
                return false;
            }

            if (!Objects.equals(label, item.label)) {
                return false;
            }

            return Objects.equals(actions, item.actions);
        }

        @Override
        public int hashCode() {
            // Requires non-null id and label, which parseNavigation enforces before creating an
            // item.
            int result = id.hashCode();
            result = 31 * result + label.hashCode();
            result = 31 * result + actions.hashCode();
            return result;
        }

        @NonNull
        @Override
        public String toString() {
            return "DestinationItem(" +
                    "id=" + id + ", "
                    + "label=" + label + ", "
                    + "actions=" + actions + ")";
        }
    }

    /**
     * Parsed action: the target id and, when popUpTo was given, a pair of the popUpTo id and the
     * inclusive flag.
     */
    public final static class ActionItem {
        public final String destinationId;
        public final @Nullable
        Pair<String, Boolean> popUpToItem;

        public ActionItem(String destinationId, @Nullable Pair<String, Boolean> popUpToItem) {
            this.destinationId = destinationId;
            this.popUpToItem = popUpToItem;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ActionItem)) {
                return false;
            }
            ActionItem item = (ActionItem) o;

            if (!Objects.equals(destinationId, item.destinationId)) {
                return false;
            }

            return Objects.equals(popUpToItem, item.popUpToItem);
        }

        @Override
        public int hashCode() {
            int result = destinationId.hashCode();
            // popUpToItem may be null, so it contributes 0 rather than calling hashCode on it.
            result = 31 * result + (popUpToItem == null ? 0 : popUpToItem.hashCode());


            return result;
        }

        @NonNull
        @Override
        public String toString() {
            return "ActionItem(" +
                    "destinationId=" + destinationId
                    + ", popUpToItem="
                    + popUpToItem + ")";
        }
    }
}
