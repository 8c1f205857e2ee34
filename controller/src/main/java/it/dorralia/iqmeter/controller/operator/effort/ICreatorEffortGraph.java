/*
 * Declares how an undirected graph of EffortGraphNode vertices is built from source text and a
 * MappingTool, plus settable and readable counts of source and target schemas.
 */
package it.dorralia.iqmeter.controller.operator.effort;

import it.dorralia.iqmeter.model.EffortGraphNode;
import it.dorralia.iqmeter.model.MappingTool;

import org.jgraph.graph.DefaultEdge;
import org.jgrapht.UndirectedGraph;

public interface ICreatorEffortGraph {

    public void setNumSchemaSource(int count);

    public void setNumSchemaTarget(int count);

    public int getNumSchemaSource();

    public int getNumSchemaTarget();

    public UndirectedGraph<EffortGraphNode, DefaultEdge> getGraph(String sourceText, MappingTool mappingTool);

}
