/*
 * Base for sessions that own a coroutine context. A Guard created with state 0 gates closing, and
 * coroutineScope$delegate holds a lazily built scope. close acts only when tryClose succeeds: it
 * looks up the Job in the context, cancels it and registers a completion handler.
 */
package session;

import androidx.collection.k1_2;

import kotlin.LazyKt;
import kotlin.coroutines.CoroutineContext;

import coroutines.ClickAction;
import coroutines.DatePickerKt2;
import kotlinx.coroutines.Job;
import coroutines.TripBookEvent;

import engine.ContextSession;

import holder.Holder;

import provider.LazyInit;

import sync.Guard;

public abstract class BaseSession implements Session {
   public final Guard lock;
   public final Holder coroutineScope$delegate;

   public BaseSession() {
      Guard guard = new Guard();
      guard.state = 0;
      this.lock = guard;
      this.coroutineScope$delegate = LazyKt.a(new LazyInit(this, 1));
   }

   @Override
   public void close() {
      if (this.lock.tryClose()) {
         // The cast to ContextSession means close requires subclasses to be ContextSession.
         CoroutineContext.Element element = ((ContextSession)this).coroutineContext.get(DatePickerKt2.key);
         Job job;
         if (element instanceof Job) {
            job = (Job)element;
         } else {
            job = null;
         }

         if (job != null) {
            ((TripBookEvent)job).cancel();
            k1_2 handler = new k1_2(this, 6);
            ((ClickAction)job).invokeOnCompletion(handler);
         }
      }
   }
}
