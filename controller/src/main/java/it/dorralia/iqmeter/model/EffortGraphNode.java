package it.dorralia.iqmeter.model;

/**
 * A node of the effort graph built by ICreatorEffortGraph.
 */
public class EffortGraphNode {

}
