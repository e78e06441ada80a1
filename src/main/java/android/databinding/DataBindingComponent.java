// Stand-in for the DataBindingComponent interface that the data binding build normally generates for the app.
package android.databinding;

public interface DataBindingComponent {
}
