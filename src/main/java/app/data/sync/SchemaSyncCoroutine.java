/*
 * Wraps a database write as a suspend lambda with two arguments. It carries the insert context,
 * two pending maps and a last-update writer, and when run passes all of them to a MultiCaseLambda
 * executed through FilesKt.runWith on the context's database. create builds a fresh instance for
 * each continuation, invoke runs that instance once, and invokeSuspend completes without
 * suspending.
 */
package app.data.sync;

import app.data.AppDatabase;

import app.results.ResultKt;

import app.scope.CoroutineScope;

import app.dispatch3.TableInsertContext;

import app.lang.UnitValue;

import java.util.LinkedHashMap;

import app.lambdas.SuspendLambda;

import app.functions.SuspendFunction2;

import app.data2.LastUpdateWriter;

import app.util.Continuation;

import app.markers.CoroutineSingletons;

import app.files.FilesKt;

import app.flow.MultiCaseLambda;

public final class SchemaSyncCoroutine extends SuspendLambda implements SuspendFunction2 {
	public final TableInsertContext driver;
	public final LinkedHashMap pendingItems;
	public final LinkedHashMap pendingRelations;
	public final LastUpdateWriter repository;

	public SchemaSyncCoroutine(TableInsertContext driver, LinkedHashMap linkedHashMap, LinkedHashMap linkedHashMap2, LastUpdateWriter lastUpdateWriter, Continuation continuation) {
		// Arity 2 matches the scope and continuation that invoke receives.
		super(2, continuation);
		this.driver = driver;
		this.pendingItems = linkedHashMap;
		this.pendingRelations = linkedHashMap2;
		this.repository = lastUpdateWriter;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		return new SchemaSyncCoroutine(driver, pendingItems, pendingRelations, repository, continuation);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		// The first argument must be a CoroutineScope and the second a Continuation, or the casts
		// throw; create does not keep the scope.
		return ((SchemaSyncCoroutine)create((CoroutineScope)obj, (Continuation)obj2)).invokeSuspend(UnitValue.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		// Rethrows a failure carried by the resumed value before any database work starts.
		ResultKt.throwOnFailure(obj);
		TableInsertContext driver = this.driver;
		FilesKt.runWith((AppDatabase) driver.database, new MultiCaseLambda(driver, this.pendingItems, this.pendingRelations, this.repository, 11));
		return UnitValue.INSTANCE;
	}
}
