/*
 * Multipurpose no-argument callback: invoke does one of five unrelated jobs chosen by kind,
 * reading the loosely typed target, data and index fields that the constructors fill. Kind 0 picks
 * a dashboard from a list and hands it to a callback. Kind 1 launches a pager scroll coroutine,
 * and kind 2 reports a category slug as a tag link. Kind 3 delegates to Http2Connection.b, and any
 * other kind builds element descriptors. The casts in invoke depend on each caller pairing kind
 * with field values of the matching types.
 */
package app.dashboard.compose;

import androidx.compose.foundation.pager.PagerState;

import br.com.dormerix.zonaazul.model.Dashboard;
import br.com.dormerix.zonaazul.model.MagazineCategory;
import br.com.dormerix.zonaazul.model.MagazineLink;

import descriptorbuilders.TypeDescriptors;

import app.insurer.ui.PagerScrollCoroutineKt;

import io.realm.RealmList;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import descriptors.Descriptor;
import descriptors.TypeConstants;

import okhttp3.internal.http2.Http2Connection;

import metadata.MetadataBase;
import metadata.ClassMetadata;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PageClickHandler implements Function0 {
   public final int kind;
   public final int index;
   public final Object target;
   public final Object data;

   /**
    * Fixes kind at 4, which reaches the default branch: target becomes the serial name, data the
    * class metadata and index the element count.
    */
   public PageClickHandler(int index, String target, ClassMetadata data) {
      this.kind = 4;
      this.index = index;
      this.target = target;
      this.data = data;
   }

   public PageClickHandler(Object target, int index, Object data, int kind) {
      this.kind = kind;
      this.target = target;
      this.index = index;
      this.data = data;
   }

   public PageClickHandler(Function target, List data, int index, int kind) {
      this.kind = kind;
      this.target = target;
      this.data = data;
      this.index = index;
   }

   @Override
   public final Object invoke() {
    switch(kind) {
    case 0: {
       Function1 callback = (Function1) this.target;
       RealmList list = (RealmList) this.data;
       // A null callback, a null list or an index outside 0..size-1 all end as a no-op rather than
       // an exception.
       if (callback != null) {
          Dashboard dashboard = null;
          if (list != null) {
             int position = this.index;
             if (position >= 0 && position < list.size()) {
                dashboard = (Dashboard) list.get(position);
             }
          }
          if (dashboard != null) {
             callback.invoke(dashboard);
          }
       }

       return Unit.INSTANCE;
    }
    case 1: {
       PagerState state = (PagerState) this.target;
       CoroutineScope scope = (CoroutineScope) this.data;
       // Scroll forward only while a next page exists
       if (state.getCurrentPage() < this.index - 1) {
          // The scroll runs in its own coroutine on the supplied scope, so invoke returns at once
          // without waiting for the page to change.
          BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> PagerScrollCoroutineKt.PagerScrollCoroutine(state, 1, continuation));
       }

       return Unit.INSTANCE;
    }
    case 2: {
       Function2 callback = (Function2) this.target;
       List categories = (List) this.data;
       if (callback != null) {
          // The index is used without a bounds check, so it must lie within the categories list or
          // get throws; the list itself must be non-null whenever the callback is.
          callback.invoke(MagazineLink.Type.TAG.getValue(), ((MagazineCategory) categories.get(this.index)).getSlug());
       }

       return Unit.INSTANCE;
    }
    case 3: {
       Http2Connection connection = (Http2Connection) this.target;
       List headers = (List) this.data;
       // This branch returns Http2Connection.b's result instead of Unit, so callers of this kind
       // should not expect Unit.
       return Http2Connection.b(connection, this.index, headers);
    }
    default: {
       String serialName = (String) this.target;
       MetadataBase metadata = (ClassMetadata) this.data;
       int count = this.index;
       // count is taken from index and must not exceed the number of element names; e.g. count 3
       // with names a, b, c under serial name S yields S.a, S.b, S.c, each with no child
       // descriptors.
       Descriptor[] descriptors = new Descriptor[count];
       // One descriptor per element, named "<serialName>.<elementName>"
       for (int i = 0; i < count; i++) {
          descriptors[i] = TypeDescriptors.buildDescriptor(serialName + "." + metadata.elementNames[i], TypeConstants.ELEMENT_KIND, new Descriptor[0]);
       }
       return descriptors;
    }
    }
 }
}
