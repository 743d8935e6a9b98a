/*
 * Identifiable object that exposes its contents as an untyped List.
 */
package model.source;

import items.Identifiable;

import java.util.List;

public interface ListSource extends Identifiable
{
    List items ();
}
