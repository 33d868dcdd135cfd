/* Aplica o estilo de foco aos campos das páginas */
$(function() {
	$("input[type=text], input[type=password]").focus(function() {
		$(this).css("background-color", "#eef5ff");
	}).blur(function() {
		$(this).css("background-color", "");
	});
});
