/*
 * Packs several unrelated helpers into one class: the integer kind names a role, and the two
 * untyped slots, first and second, hold that role's objects. Each constructor sets the kind and
 * fills the slots, for example a per-thread value map with its lock, a pointer hit tree over root
 * coordinates, a reference list drained through a queue, SQL text with bind arguments, a bit image
 * searched for alignment patterns, two decoded byte sections, or a package finder used to resolve
 * classes. Only the int constructor and toString look at kind, so every other method casts the
 * slots and relies on the caller having built the matching role.
 */
package app.text;

import android.app.PendingIntent;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import alignment.AlignmentFinder;
import alignment.AlignmentPattern;
import api.ApiManager;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.StatusCallback;
import barcode.NotFoundError;
import barcode.Point;
import barcode.PointCallback;
import bytes.ByteFormatter;
import caching.ResolverCache;
import collections.Lists;
import common.BaseClient;
import common.Preconditions;
import core.Pair;
import database.SqlStatement;
import descriptors.ClassDescriptor;
import descriptors.Classifier;
import javamodel.JavaClass;
import layout.Coordinates;
import lazyload.ClassScope;
import lazyload.LazyPackageFragment;
import lookup.LookupLocation;
import matrix.BitMatrix;
import naming.FqName;
import packages.PackageFinder;
import pointer.HitNode;
import pointer.HitTracker;
import pointer.InputFilter;
import androidx.compose.ui.input.pointer.PointerEvent;
import androidx.compose.ui.input.pointer.PointerId;
import requests.ActivityRecognitionRequest;
import scopes.MemberScope;
import sequences.Sequences;
import services.ActivityClient;
import services.ActivityService;
import sqlite.SqlProgram;
import sqlite.SqlQuery;
import stats.StatFields;
import tasks.CompletionListener;
import com.google.android.gms.tasks.Task;
import tasks.TaskSource;
import androidx.compose.runtime.internal.ThreadMap;
import threads.ThreadMaps;
import vectors.GrowableArray;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shared holder whose role is selected by {@code kind}; {@code first} and {@code second} hold that role's state.
 */
public final class DispatchHolder implements SqlQuery, CompletionListener, RemoteCall {
   /**
    * Role selector: 1 thread map, 2 hit tree, 3 reference list, 4 SQL query, 5 task completion, 7
    * image search, 8 byte sections, 9 class resolution; the generic constructor may set any value.
    */
   public int kind;
   /**
    * Untyped slot whose type depends on kind, e.g. an AtomicReference holding the thread map for
    * kind 1 or the BitMatrix for kind 7.
    */
   public Object first;
   /**
    * Second untyped slot, e.g. the lock object for kind 1, the HitTracker for kind 2 or the bind
    * argument array for kind 4.
    */
   public Object second;

   /**
    * Only kinds 1 and 3 get slot contents here: kind 1 starts with the empty thread map and a
    * fresh lock object, kind 3 with a reference array of length 16 and an empty queue; any other
    * kind leaves both slots null.
    */
   public DispatchHolder(int kind) {
      this.kind = kind;
      switch(this.kind) {
      case 1:
         this.first = new AtomicReference<>(ThreadMaps.EMPTY);
         this.second = new Object();
         return;
      case 3:
         this.first = new GrowableArray<>(new Reference[16]);
         this.second = new ReferenceQueue<>();
         return;
      default:
         return;
      }
   }

   /**
    * second stays null, so findAlignmentInRegion builds its finder with a null point callback.
    */
   public DispatchHolder(BitMatrix image) {
      this.kind = 7;
      this.first = image;
   }

   /**
    * Used for roles without a dedicated constructor, such as an activity-recognition request
    * paired with its pending intent; the String constructor also delegates here with kind 4.
    */
   public DispatchHolder(Object first, Object second, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   /**
    * A null argument throws before either slot is set; hit paths are later added to the new
    * tracker and dispatched relative to these coordinates.
    */
   public DispatchHolder(Coordinates rootCoordinates) {
      this.kind = 2;
      Intrinsics.checkNotNullParameter(rootCoordinates, "rootCoordinates");
      this.first = rootCoordinates;
      this.second = new HitTracker();
   }

   /**
    * The empty resolver cache goes into second; resolveClass reads only the finder in first.
    */
   public DispatchHolder(PackageFinder finder) {
      ResolverCache cache = ResolverCache.EMPTY;
      this.kind = 9;
      this.first = finder;
      this.second = cache;
   }

   /**
    * Splits the bytes at the total size of the lifetime fields: the part before that point is
    * wrapped with the lifetime field list, and the rest up to data.length with the periodic list.
    */
   public DispatchHolder(byte[] data) {
      this.kind = 8;
      int lifetimeSize = 0;

      // Sums the integer size of each lifetime field; for example, sizes 4, 2 and 1 give
      // lifetimeSize 7, the offset at which the data is split.
      for(Pair<String, Integer> field : StatFields.LIFETIME.get()) {
         lifetimeSize += ((Number)field.second).intValue();
      }

      ByteFormatter formatter = ByteFormatter.INSTANCE;
      byte[] lifetimeBytes = ByteFormatter.slice(data, 0, lifetimeSize);
      List<Pair<String, Integer>> lifetimeFields = StatFields.LIFETIME.get();
      this.first = new androidx.lifecycle.x_2(lifetimeBytes, lifetimeFields);
      byte[] periodicBytes = ByteFormatter.slice(data, lifetimeSize, data.length);
      // The periodic list is static and shared, so it is cleared first so entries from an earlier
      // construction are not kept; every name below is passed with the size 1.
      StatFields.PERIODIC.clear();
      ArrayList periodicFields = StatFields.PERIODIC;
      Integer one = 1;
      periodicFields.add(new Pair("avg_rssi_vhf", one));
      androidx.recyclerview.widget.b_2.c("avg_rssi_uhf", one, StatFields.PERIODIC);
      androidx.recyclerview.widget.b_2.c("avg_antenna_quality_vhf", one, StatFields.PERIODIC);
      androidx.recyclerview.widget.b_2.c("avg_antenna_quality_uhf", one, StatFields.PERIODIC);
      androidx.recyclerview.widget.b_2.c("avg_rssi_ble", one, StatFields.PERIODIC);
      androidx.recyclerview.widget.b_2.c("messages_sent", one, StatFields.PERIODIC);
      androidx.recyclerview.widget.b_2.c("messages_received", one, StatFields.PERIODIC);
      androidx.recyclerview.widget.b_2.c("messages_relayed", one, StatFields.PERIODIC);
      androidx.recyclerview.widget.b_2.c("messages_rejected", one, StatFields.PERIODIC);
      this.second = new androidx.lifecycle.x_2(periodicBytes, StatFields.PERIODIC);
   }

   /**
    * onComplete later removes this source from the manager's pending sources.
    */
   public DispatchHolder(ApiManager manager, TaskSource source) {
      this.kind = 5;
      this.second = manager;
      this.first = source;
   }

   /**
    * Kind 4 with a null argument array, so bindTo binds nothing.
    */
   public DispatchHolder(String sql) {
      this(sql, null, 4);
   }

   /**
    * The task's outcome is not inspected; success, failure or cancellation all just remove the
    * source.
    */
   @Override
   public final void onComplete(Task task) {
      ((ApiManager)this.second).pendingSources.remove((TaskSource)this.first);
   }

   /**
    * Adds one pointer's path of input filters to the hit tree, with the first filter as a child of
    * the tracker. Each filter is matched by equality among the current parent's children; a match
    * is marked active, gains the pointer id and becomes the next parent. From the first filter
    * without a match onward, fresh nodes are chained. Example: an existing A→B and a path A, C, D
    * reuses A, then adds C under A and D under C.
    */
   public final void addHitPath(long pointerId, List pointerInputFilters) {
      HitTracker parent = (HitTracker)this.second;
      int size = pointerInputFilters.size();
      // Existing nodes are reused while the path still matches, after that new nodes are appended.
      boolean merging = true;
      for(int index = 0; index < size; ++index) {
         InputFilter filter = (InputFilter)pointerInputFilters.get(index);
         if(merging) {
            GrowableArray children = parent.children;
            int count = children.size;
            Object found;
            // Linear search over the children: breaking out of the labeled block keeps the match
            // in found, and falling through sets it to null.
            search: {
               if(count > 0) {
                  Object[] content = children.content;
                  int position = 0;
                  do {
                     found = content[position];
                     if(Intrinsics.areEqual(((HitNode)found).filter, filter)) {
                        break search;
                     }
                  } while(++position < count);
               }
               found = null;
            }
            HitNode existing = (HitNode)found;
            if(existing != null) {
               existing.active = true;
               // Checked first so that adding the same path again does not list a pointer id twice
               // on a node.
               if(!existing.pointerIds.contains(new PointerId(pointerId))) {
                  existing.pointerIds.add(new PointerId(pointerId));
               }
               parent = existing;
               continue;
            }
            // A new node has no children yet, so every later filter on this path skips the search
            // and is appended directly.
            merging = false;
         }
         HitNode node = new HitNode(filter);
         node.pointerIds.add(new PointerId(pointerId));
         parent.children.add(node);
         parent = node;
      }
   }

   /**
    * Returns false without dispatching when buildCache reports false. Otherwise it runs the main
    * pass, then the final pass, and returns true if either pass did. The final pass is the left
    * operand of the OR, so it runs even when the main pass returned true.
    */
   public final boolean dispatchChanges(PointerEvent event, boolean isInBounds) {
      if(!((HitTracker)this.second).buildCache(event.changes, (Coordinates)this.first, event, isInBounds)) {
         return false;
      } else {
         boolean dispatched = ((HitTracker)this.second).dispatchMainPass(event.changes, (Coordinates)this.first, event, isInBounds);
         return ((HitTracker)this.second).dispatchFinalPass(event) || dispatched;
      }
   }

   /**
    * Polls until the queue returns null and removes each enqueued reference from the list in
    * first; poll does not block, so references not yet enqueued stay in the list.
    */
   public final void cleanQueue() {
      ReferenceQueue queue = (ReferenceQueue)this.second;

      Reference reference;
      do {
         reference = queue.poll();
         if(reference != null) {
            ((GrowableArray)this.first).remove(reference);
         }
      } while(reference != null);

   }

   /**
    * Searches a window of allowanceFactor × moduleSize on each side of the estimated point,
    * clipped to the image. Example: moduleSize 4, factor 4 and estimatedX 10 in a 100-pixel-wide
    * image give allowance 16, left 0 and width min(99, 26) − 0 = 26, which passes the 3 × 4 = 12
    * minimum. Throws NotFoundError if the window is narrower or shorter than three modules, or if
    * no row returns a pattern and the finder recorded no candidate.
    */
   public final AlignmentPattern findAlignmentInRegion(float moduleSize, int estimatedX, int estimatedY, float allowanceFactor) throws NotFoundError {
      BitMatrix image = (BitMatrix)this.first;
      int allowance = (int)(allowanceFactor * moduleSize);
      int left = Math.max(0, estimatedX - allowance);
      int width = Math.min(image.width - 1, estimatedX + allowance) - left;
      float minSize = 3.0F * moduleSize;
      if(width < minSize) {
         throw NotFoundError.instance();
      }
      int top = Math.max(0, estimatedY - allowance);
      int height = Math.min(image.height - 1, estimatedY + allowance) - top;
      if(height < minSize) {
         throw NotFoundError.instance();
      }
      AlignmentFinder finder = new AlignmentFinder(image, left, top, width, height, moduleSize, (PointCallback)this.second);
      // The scan uses the window bounds as stored in the finder.
      int startX = finder.startX;
      int searchHeight = finder.height;
      int maxJ = finder.width + startX;
      int middleI = searchHeight / 2 + finder.startY;
      int[] stateCount = new int[3];
      AlignmentPattern pattern;

      for(int step = 0; step < searchHeight; ++step) {
         // Rows are searched outwards from the middle: 0, +1, -1, +2, -2, ...
         int i = ((step & 1) == 0 ? (step + 1) / 2 : -((step + 1) / 2)) + middleI;
         // Run counts start fresh on each row.
         stateCount[0] = 0;
         stateCount[1] = 0;
         stateCount[2] = 0;
         int j;
         // Skips leading unset pixels so counting begins at the first set pixel of the row.
         for(j = startX; j < maxJ && !finder.image.get(j, i); ++j) {
            ;
         }

         // stateCount holds the lengths of the last three runs, and currentState is the index of
         // the run being extended; when a set pixel closes run 2, the triple is tested and then
         // shifted so that run 2's length becomes run 0.
         int currentState = 0;
         for(; j < maxJ; ++j) {
            if(finder.image.get(j, i)) {
               if(currentState == 1) {
                  ++stateCount[1];
               } else if(currentState == 2) {
                  if(finder.foundPatternCross(stateCount)) {
                     pattern = finder.handlePossibleCenter(stateCount, i, j);
                     if(pattern != null) {
                        return pattern;
                     }
                  }

                  stateCount[0] = stateCount[2];
                  stateCount[1] = 1;
                  stateCount[2] = 0;
                  currentState = 1;
               } else {
                  ++currentState;
                  ++stateCount[currentState];
               }
            } else {
               if(currentState == 1) {
                  ++currentState;
               }

               ++stateCount[currentState];
            }
         }

         // A triple still open at the row's end is also tested, with maxJ as its end column.
         if(finder.foundPatternCross(stateCount)) {
            pattern = finder.handlePossibleCenter(stateCount, i, maxJ);
            if(pattern != null) {
               return pattern;
            }
         }
      }

      // If no row returned a pattern, the first candidate the finder recorded is used, or
      // NotFoundError is thrown if there is none.
      if(finder.possibleCenters.isEmpty()) {
         throw NotFoundError.instance();
      }
      return (AlignmentPattern)finder.possibleCenters.get(0);
   }

   /**
    * If first was never set, this throws the uninitialized-property error; the following throw
    * null is reached only if that helper returns.
    */
   public final KeyboardActions getKeyboardActions() {
      KeyboardActions actions = (KeyboardActions)this.first;
      if(actions == null) {
         Intrinsics.throwUninitializedPropertyAccessException("keyboardActions");
         throw null;
      }
      return actions;
   }

   /**
    * For kind 4, first holds the SQL text.
    */
   @Override
   public final String getName() {
      return (String)this.first;
   }

   /**
    * Reads the current map without locking and returns null when find gives a negative index,
    * meaning there is no entry for this thread id.
    */
   public final Object getThreadValue() {
      ThreadMap map = (ThreadMap)((AtomicReference)this.first).get();
      int index = map.find(Thread.currentThread().getId());
      return index >= 0 ? map.values[index] : null;
   }

   /**
    * Combines the run lengths measured from each point toward the other. Example: forward 35 and
    * backward 33 give (35 + 33) / 14 ≈ 4.86; if one side is NaN the other alone is divided by 7,
    * and if both are NaN the result is NaN.
    */
   public final float estimateModuleSize(Point from, Point to) {
      float forward = this.transitionRunBothWays((int)from.x, (int)from.y, (int)to.x, (int)to.y);
      float backward = this.transitionRunBothWays((int)to.x, (int)to.y, (int)from.x, (int)from.y);
      float result;
      if(Float.isNaN(forward)) {
         result = backward / 7.0F;
      } else if(Float.isNaN(backward)) {
         result = forward / 7.0F;
      } else {
         result = (forward + backward) / 14.0F;
      }

      return result;
   }

   /**
    * Measures from the start toward the target, then toward the point mirrored through the start,
    * and returns the sum minus 1; a NaN from either walk makes the sum NaN. Example: from (10, 20)
    * toward (30, 25), the mirrored x of −10 is clipped to 0 with scale 10 / 20 = 0.5, the mirrored
    * y becomes (int)(20 − 5 × 0.5) = 17, and the second walk goes to (0, 17).
    */
   public final float transitionRunBothWays(int fromX, int fromY, int toX, int toY) {
      float result = this.transitionRunLength(fromX, fromY, toX, toY);
      BitMatrix image = (BitMatrix)this.first;
      int otherToX = fromX - (toX - fromX);
      int otherToY = 0;
      float scale;
      if(otherToX < 0) {
         scale = (float)fromX / (fromX - otherToX);
         otherToX = 0;
      } else if(otherToX >= image.width) {
         scale = (float)(image.width - 1 - fromX) / (otherToX - fromX);
         otherToX = image.width - 1;
      } else {
         scale = 1.0F;
      }

      float startY = fromY;
      // When the mirrored y leaves the image, y is pinned to an edge and the x offset is shrunk by
      // the same ratio scaleY.
      int candidateY = (int)(startY - (toY - fromY) * scale);
      float scaleY;
      if(candidateY < 0) {
         scaleY = startY / (fromY - candidateY);
      } else if(candidateY >= image.height) {
         scaleY = (float)(image.height - 1 - fromY) / (candidateY - fromY);
         otherToY = image.height - 1;
      } else {
         otherToY = candidateY;
         scaleY = 1.0F;
      }

      return this.transitionRunLength(fromX, fromY, (int)((otherToX - fromX) * scaleY + fromX), otherToY) + result - 1.0F;
   }

   /** Walks the line between the points and measures the black-white-black run starting at the first point. */
   public final float transitionRunLength(int fromX, int fromY, int toX, int toY) {
      // Bresenham-style walk: one pixel per step along the axis with the larger change, with the
      // minor coordinate advancing whenever the accumulated error turns positive.
      boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
      int fromMajor;
      int toMajor;
      int fromMinor;
      int toMinor;
      if(steep) {
         fromMajor = fromY;
         toMajor = toY;
         fromMinor = fromX;
         toMinor = toX;
      } else {
         fromMajor = fromX;
         toMajor = toX;
         fromMinor = fromY;
         toMinor = toY;
      }

      int majorDistance = Math.abs(toMajor - fromMajor);
      int minorDelta = toMinor - fromMinor;
      int minorDistance = Math.abs(minorDelta);
      int error = -majorDistance / 2;
      int minorStep = -1;
      int majorStep = fromMajor < toMajor ? 1 : -1;
      if(fromMinor < toMinor) {
         minorStep = 1;
      }

      int majorLimit = toMajor + majorStep;
      int minor = fromMinor;
      int state = 0;
      for(int major = fromMajor; major != majorLimit; major += majorStep) {
         int realX = steep ? minor : major;
         int realY = steep ? major : minor;
         // state counts finished runs: an unset pixel ends run 0, a set pixel ends run 1, and an
         // unset pixel in state 2 ends the measurement with the distance from the start to that
         // pixel.
         if((state == 1) == ((BitMatrix)this.first).get(realX, realY)) {
            if(state == 2) {
               double majorLength = major - fromMajor;
               double minorLength = minor - fromMinor;
               return (float)Math.sqrt(minorLength * minorLength + majorLength * majorLength);
            }
            ++state;
         }

         error += minorDistance;
         if(error > 0) {
            // Stops early once the minor coordinate has already reached its target.
            if(minor == toMinor) {
               break;
            }
            minor += minorStep;
            error -= majorDistance;
         }
      }

      // If the segment ends while the third run is in progress, the length of the whole segment is
      // returned, measured to one step past the target on the major axis; ending in an earlier
      // state gives NaN.
      if(state == 2) {
         double majorLength = majorLimit - fromMajor;
         double minorLength = minorDelta;
         return (float)Math.sqrt(minorLength * minorLength + majorLength * majorLength);
      }
      return Float.NaN;
   }

   /**
    * Nested classes are resolved recursively: the outer class is resolved first, then the name is
    * looked up in its inner scope, giving null if any step fails or the result is not a class. A
    * top-level class is searched in the class scope of the first package fragment the finder
    * returns for the parent of its qualified name. A class with neither a qualified name nor an
    * outer class yields null.
    */
   public final ClassDescriptor resolveClass(JavaClass javaClass) {
      FqName fqName = javaClass.getFqName();
      if(fqName != null) {
         javaClass.getOriginKind();
      }

      JavaClass outerClass = javaClass.getOuterClass();
      ClassDescriptor result = null;
      if(outerClass != null) {
         ClassDescriptor outerDescriptor = this.resolveClass(outerClass);
         MemberScope innerScope = outerDescriptor != null ? outerDescriptor.getInnerScope() : null;
         Classifier classifier = innerScope != null ? innerScope.getContributedClassifier(javaClass.getName(), LookupLocation.FROM_JAVA_LOADER) : null;
         return classifier instanceof ClassDescriptor ? (ClassDescriptor)classifier : result;
      }

      if(fqName == null) {
         return null;
      }

      PackageFinder finder = (PackageFinder)this.first;
      FqName parent = fqName.parent();
      Intrinsics.checkNotNullExpressionValue(parent, "fqName.parent()");
      LazyPackageFragment fragment = (LazyPackageFragment)Lists.firstOrNull(Sequences.toList(finder.findPackageFragments(parent)));
      if(fragment != null) {
         ClassScope classScope = fragment.scope.classes;
         result = classScope.findClass(javaClass.getName(), javaClass);
      }
      return result;
   }

   /**
    * Writers serialize on the lock object in second. A thread without an entry gets the map
    * returned by with, published through the atomic reference, so a lock-free reader sees either
    * the old map or the new one. An existing entry is overwritten in place in the values array.
    */
   public final void setThreadValue(Object value) {
      long id = Thread.currentThread().getId();
      synchronized(this.second) {
         ThreadMap map = (ThreadMap)((AtomicReference)this.first).get();
         int index = map.find(id);
         if(index < 0) {
            ((AtomicReference)this.first).set(map.with(id, value));
         } else {
            map.values[index] = value;
         }
      }
   }

   /**
    * Binds args at 1-based positions, since index is incremented before binding, so args[0] binds
    * at 1. Float widens to double; Integer, Short and Byte bind as long; Boolean binds as 1 or 0.
    * Any other type throws IllegalArgumentException naming the value and position. A null array
    * binds nothing.
    */
   @Override
   public final void bindTo(SqlProgram program) {
      Object[] args = (Object[])this.second;
      if(args != null) {
         int length = args.length;
         int index = 0;
         while(index < length) {
            Object arg = args[index];
            ++index;
            if(arg == null) {
               ((SqlStatement)program).bindNull(index);
            } else if(arg instanceof byte[]) {
               ((SqlStatement)program).bindBlob(index, (byte[])arg);
            } else if(arg instanceof Float) {
               ((SqlStatement)program).bindDouble(index, (double)((Float)arg).floatValue());
            } else if(arg instanceof Double) {
               ((SqlStatement)program).bindDouble(index, (Double)arg);
            } else if(arg instanceof Long) {
               ((SqlStatement)program).bindLong(index, (Long)arg);
            } else if(arg instanceof Integer) {
               ((SqlStatement)program).bindLong(index, (long)((Integer)arg).intValue());
            } else if(arg instanceof Short) {
               ((SqlStatement)program).bindLong(index, (long)((Short)arg).shortValue());
            } else if(arg instanceof Byte) {
               ((SqlStatement)program).bindLong(index, (long)((Byte)arg).byteValue());
            } else if(arg instanceof String) {
               ((SqlStatement)program).bindString(index, (String)arg);
            } else if(arg instanceof Boolean) {
               ((SqlStatement)program).bindLong(index, ((Boolean)arg).booleanValue() ? 1L : 0L);
            } else {
               throw new IllegalArgumentException("Cannot bind " + arg + " at index " + index
                       + " Supported types: null, byte[], float, double, long, int, short, byte, string");
            }
         }
      }
   }

   /**
    * Sends the request and pending intent held in the slots to the client's service, with a status
    * callback wrapping an object built from the task source. Both values are checked for null
    * before the service is reached.
    */
   @Override
   public final void accept(Object client, Object source) {
      ActivityRecognitionRequest request = (ActivityRecognitionRequest)this.first;
      PendingIntent pendingIntent = (PendingIntent)this.second;
      BaseClient baseClient = (ActivityClient)client;
      TaskSource taskSource = (TaskSource)source;
      androidx.compose.ui.platform.r0_2 resultHolder = new androidx.compose.ui.platform.r0_2(taskSource);
      Preconditions.checkNotNull(request, "ActivityRecognitionRequest can't be null.");
      Preconditions.checkNotNull(pendingIntent, "PendingIntent must be specified.");
      StatusCallback callback = new StatusCallback(resultHolder);
      ((ActivityService)baseClient.getService()).requestActivityUpdates(request, pendingIntent, callback);
   }

   /**
    * Kind 8 prints both decoded sections under their headings; every other kind falls back to
    * Object's default.
    */
   @Override
   public final String toString() {
      switch(this.kind) {
      case 8:
         StringBuilder builder = new StringBuilder();
         builder.append("\n***********************************\nDDI Lifetime:\n");
         builder.append(((androidx.lifecycle.x_2)this.first).toString());
         builder.append("\nDDI Periodic\n");
         builder.append(((androidx.lifecycle.x_2)this.second).toString());
         String text = builder.toString();
         Intrinsics.checkNotNullExpressionValue(text, "stringBuilder.toString()");
         return text;
      default:
         return super.toString();
      }
   }
}
