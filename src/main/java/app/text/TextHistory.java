/*
 * Keeps undo history as a singly linked stack of text field values, with the newest snapshot at
 * undoHead. makeSnapshot ignores a value equal to the head and replaces the head's value when only
 * the non-text parts differ. Otherwise it pushes a new entry, clears the redo head and adds the
 * text length to storedChars. When storedChars passes maxChars, the oldest entry is unlinked.
 */
package app.text;

import androidx.compose.ui.text.input.TextFieldValue;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TextHistory {
   public Entry undoHead;
   public Entry redoHead;
   public int storedChars;
   public Long lastSnapshotTime;
   public boolean forceNextSnapshot;
   public final int maxChars;

   public TextHistory() {
      this.maxChars = 100000;
   }

   public TextHistory(int maxStored, int defaultsMask, DefaultConstructorMarker marker) {
      this.maxChars = 100000;
   }

   public final void makeSnapshot(TextFieldValue value) {
      Intrinsics.checkNotNullParameter(value, "value");
      this.forceNextSnapshot = false;
      Entry head = this.undoHead;
      if(Intrinsics.areEqual(value, head != null ? head.value : null)) {
         return;
      }

      String text = value.annotatedString.text;
      Entry current = this.undoHead;
      TextFieldValue currentValue;
      String currentText;
      if(current != null && (currentValue = current.value) != null) {
         currentText = currentValue.annotatedString.text;
      } else {
         currentText = null;
      }

      // Same text, for example with only the selection changed: the head is updated in place
      // instead of adding a new undo step.
      if(Intrinsics.areEqual(text, currentText)) {
         Entry latest = this.undoHead;
         if(latest != null) {
            latest.value = value;
         }
         return;
      }

      this.undoHead = new Entry(this.undoHead, value);
      this.redoHead = null;
      this.storedChars += value.annotatedString.text.length();
      if(this.storedChars > this.maxChars) {
         // Too many characters stored: drop the oldest entry.
         Entry entry = this.undoHead;
         // The walk stops at the second-to-last entry and cuts its link, so one entry is dropped
         // per snapshot; a history of a single entry is left as it is.
         if((entry != null ? entry.next : null) != null) {
            while(true) {
               Entry next;
               Entry afterNext;
               if(entry != null && (next = entry.next) != null) {
                  afterNext = next.next;
               } else {
                  afterNext = null;
               }

               if(afterNext == null) {
                  break;
               }

               entry = entry.next;
            }

            if(entry == null) {
               return;
            }

            entry.next = null;
         }
      }
   }

   public static final class Entry {
      public Entry next;
      public TextFieldValue value;

      public Entry(Entry next, TextFieldValue value) {
         Intrinsics.checkNotNullParameter(value, "value");
         this.next = next;
         this.value = value;
      }
   }
}
